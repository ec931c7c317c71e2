package com.fendavo.app.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.Scroller;

/** The chord panel's frame: its content slides by the scroller a over c ms; b is true while open. */
public class CanScrollView extends LinearLayout {
    public Scroller a;
    public boolean b;
    public int c = 300;

    public CanScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        a = new Scroller(context);
    }

    public boolean getIsOpen() {
        return b;
    }

    @Override
    public void computeScroll() {
        if (a.computeScrollOffset()) {
            scrollTo(a.getCurrX(), a.getCurrY());
            postInvalidate();
        }
    }
}
