/*
 * A frame layout that tracks an open flag and follows a Scroller. While the scroller is animating,
 * computeScroll copies its current offset into the view's scroll position each frame.
 */
package com.fendavo.app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.Scroller;

public class SidebarContentView extends FrameLayout {
    public boolean open = false;
    public final Scroller scroller;

    public SidebarContentView(Context context) {
        this(context, null);
    }

    public SidebarContentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SidebarContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new Scroller(context);
    }

    /**
     * Opening snaps the content back to scroll position 0,0. Closing only changes the flag and
     * leaves the scroll where it is.
     */
    public void setOpen(boolean open) {
        this.open = open;
        if (open) {
            scrollTo(0, 0);
        }
    }

    public boolean isOpen() {
        return open;
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
    }
}
