package com.fendavo.app;

import android.os.Bundle;

/** A page under the theme's action bar, whose up arrow closes it. */
public abstract class ToolBarActivity extends ActionBarBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
