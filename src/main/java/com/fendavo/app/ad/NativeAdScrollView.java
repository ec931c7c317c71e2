/*
 * A FrameLayout that adds only a public mInterceptTouch flag, initially false, and hands each of
 * the three standard view constructors straight to its superclass.
 */
package com.fendavo.app.ad;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NativeAdScrollView extends FrameLayout {

    public boolean mInterceptTouch = false;

    public NativeAdScrollView(Context context) {
        super(context);
    }

    public NativeAdScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NativeAdScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
