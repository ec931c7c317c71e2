/*
 * Shows a placeholder screen with the shared stub layout and a fixed action-bar title, which is
 * skipped when there is no action bar.
 */
package com.fendavo.app.discover;

import android.os.Bundle;

import com.fendavo.app.R;
import com.fendavo.app.ToolBarActivity;

public class DiscoverActivity extends ToolBarActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stub);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("插件发现");
        }
    }
}
