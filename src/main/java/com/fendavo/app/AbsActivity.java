/*
 * Sets window flags by orientation: landscape drops fullscreen and lets the layout extend past the
 * window limits, and any other orientation does the reverse. The flags are applied before the
 * first layout and again after each configuration change, and subclasses can override
 * updateWindowFlags to change both paths.
 */
package com.fendavo.app;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

public abstract class AbsActivity extends ActionBarBaseActivity {

    public void updateWindowFlags() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateWindowFlags();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The no-title request has to come before any content is set, so it runs ahead of
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        updateWindowFlags();
        super.onCreate(savedInstanceState);
    }

}
