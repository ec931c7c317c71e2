/*
 * A frame layout that slides its content sideways by scrolling itself, with a Scroller that
 * computeScroll advances frame by frame. showSidebar scrolls right by sidebarWidth over 200 ms,
 * and hideSidebar scrolls back to 0. Both set the open flag at once, before the animation ends.
 */
package com.fendavo.app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.Scroller;

import com.fendavo.app.BaseActivity;

public class HorizontalScrollLayout extends FrameLayout {
	
	public final Context context;

	/**
	 * startScroll only sets up the animation; invalidate then leads to computeScroll, which moves
	 * the view.
	 */
	public final Scroller Scroller;
	
	public boolean sidebarOpen = false;
	
    public int viewportWidth;

	public int sidebarWidth = 0;

	public HorizontalScrollLayout(Context context) {
        this(context, null);
    }
	
    public HorizontalScrollLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalScrollLayout(Context context, AttributeSet attrs, int defStyle) {
    	super(context, attrs, defStyle);
		this.context = context;
    	Scroller = new Scroller(context);
    }

	public void hideSidebar(boolean animated) {
		if (!this.sidebarOpen) {
			return;
		}
		// Scrolls by -scrollX, which returns to 0 from wherever the view is. A duration of 0 jumps
		// there without animation.
		Scroller.startScroll(
			getScrollX(), 0, -getScrollX(), 0, (animated) ? 200 : 0
		);
		invalidate();
		this.sidebarOpen = false;
	}

	public boolean isSidebarOpen() {
		return this.sidebarOpen;
	}
    
    public void showSidebar() {
		// Does nothing until setSidebarWidth has given a positive width, or while the sidebar is
		// already open.
		if (sidebarWidth <= 0 || this.sidebarOpen) {
			return;
		}
		Scroller.startScroll(getScrollX(), 0, this.sidebarWidth, 0, 200);
		invalidate();
        this.sidebarOpen = true;
    }
    
    @Override
    public void computeScroll() {
        // computeScrollOffset returns true while the animation runs. Each step scrolls and
        // requests another draw until the animation finishes.
        if (Scroller.computeScrollOffset()) {
            scrollTo(Scroller.getCurrX(), Scroller.getCurrY());
            postInvalidate();
        }
    }

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (sidebarOpen) {
                float x = ev.getX();
                // True when the touch is left of viewportWidth - scrollX; at 1080 px wide and
                // scrolled by 300, that is any x below 780. Only then, and only for a BaseActivity
                // context, is the event taken from the children.
                if (viewportWidth - getScrollX() - x > 0) {
					//	Touch outside the open sidebar
					if (this.context instanceof BaseActivity) {
                    	((BaseActivity) context).setSidebarShown(true);
						return true;
					}
                }
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Recorded before the parent measures, so the touch check uses the latest width.
		viewportWidth = MeasureSpec.getSize(widthMeasureSpec);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	public void setSidebarWidth(int sidebarWidth) {
		this.sidebarWidth = sidebarWidth;
	}

}
