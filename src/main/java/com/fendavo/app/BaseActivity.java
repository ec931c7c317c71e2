/*
 * Hosts screen content inside a horizontal scroll layout that has a side panel, whose width is
 * fixed at creation. onCreate must run first, because it installs the base layout and looks up the
 * scroll layout and the sidebar container; before that, the content, overlay and sidebar methods
 * do nothing. Content and overlays become children of the scroll layout, while sidebar content
 * goes into its own container at the computed width. Opening and closing go through the scroll
 * layout. Afterwards, sidebarShown and the container's visibility are synced to the state it
 * reports; Back closes an open panel and Menu toggles it.
 */
package com.fendavo.app;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fendavo.app.ui.HorizontalScrollLayout;
import com.fendavo.app.ui.SidebarContentView;

public  abstract class BaseActivity extends AbsActivity {

    public SidebarContentView sidebarContentView;
    public int sidebarWidth = 0;
    public HorizontalScrollLayout scrollLayout;
    /**
     * Mirrors the scroll layout's open state only as of the last open or close made through this
     * class; isSidebarShown asks the layout directly instead.
     */
    public boolean sidebarShown = false;
    public void addOverlayView(View view, ViewGroup.LayoutParams params) {
        if (scrollLayout != null && view != null) {
            scrollLayout.addView(view, params);
        }
    }

    public void setSidebarShown(boolean shown) {
        if (scrollLayout != null) {
            // Passing true here closes the panel, which onKeyDown relies on. The resulting state
            // is read back from the layout rather than assumed from the argument.
            scrollLayout.hideSidebar(shown);
            sidebarShown = scrollLayout.isSidebarOpen();
            sidebarContentView.setVisibility(sidebarShown ? View.VISIBLE : View.GONE);
        }
    }

    public boolean isSidebarShown() {
        if (scrollLayout != null) {
            return scrollLayout.isSidebarOpen();
        } else {
            return false;
        }
    }

    public void setSidebarContent(View view) {
        if (sidebarContentView != null) {
            sidebarContentView.removeAllViews();
            // Uses sidebarWidth, which stays 0 until onCreate sets it. Any previous sidebar
            // content is removed first.
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(sidebarWidth, ViewGroup.LayoutParams.MATCH_PARENT);
            sidebarContentView.addView(view, params);
        }
    }

    public void toggleSidebar() {
        if (scrollLayout == null) {
            return;
        }
        boolean shown = scrollLayout.isSidebarOpen();
        if (shown) {
            scrollLayout.hideSidebar(true);
        } else {
            scrollLayout.showSidebar();
        }
        sidebarShown = scrollLayout.isSidebarOpen();
        sidebarContentView.setVisibility(sidebarShown ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Calls the superclass version directly, because the override below would put the layout
        // into scrollLayout, which is still null at this point.
        super.setContentView(R.layout.base_instrument_layout);
        sidebarContentView = findViewById(R.id.sidebar_contentview);
        scrollLayout = findViewById(R.id.root);

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int screenWidth = metrics.widthPixels;
        // The sidebar takes the larger of 160 dp and 40% of the screen width; for example, 1080 px
        // at density 3 gives max(480, 432) = 480 px.
        int sbDefaultWidth = (int)(metrics.density * 160);
        int sbRatioWidth = (int)(screenWidth * 0.4);
        int sbMaxWidth = Math.max(sbDefaultWidth, sbRatioWidth);
        sidebarWidth = sbMaxWidth;
        scrollLayout.setSidebarWidth(sidebarWidth);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && isSidebarShown())
        {
            setSidebarShown(true);//close
            return true;
        }
        else if (keyCode == KeyEvent.KEYCODE_MENU){
            toggleSidebar();
            return true;

        }
        else {
            return super.onKeyDown(keyCode, event);
        }
    }

    public void removeOverlayView(View view) {
        if (scrollLayout != null && view != null) {
            scrollLayout.removeView(view);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        if (scrollLayout != null) {
            // Inflating against scrollLayout without attaching gives the root view layout params
            // from that parent; the view is attached explicitly below.
            View view = LayoutInflater.from(this).inflate(layoutResID, scrollLayout, false);
            // Clearing the scroll layout also removes any views added through addOverlayView.
            scrollLayout.removeAllViews();
            scrollLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    public void setContentView(View view) {
        if (scrollLayout != null) {
            scrollLayout.removeAllViews();
            scrollLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }
}
