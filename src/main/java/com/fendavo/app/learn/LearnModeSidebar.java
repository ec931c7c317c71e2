package com.fendavo.app.learn;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * Container of the learn-mode sidebar; LearnModeActivity inflates learn_mode_sidebar_layout into it.
 */
public class LearnModeSidebar extends LinearLayout {
    public LearnModeSidebar(Context context) {
        super(context);
    }
}
