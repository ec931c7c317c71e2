/*
 * Shows a placeholder screen with the shared stub layout and a fixed title, which is set only when
 * the base activity provides an action bar.
 */
package com.fendavo.app.device;

import android.os.Bundle;

import com.fendavo.app.R;
import com.fendavo.app.ToolBarActivity;

public class MidiDeviceListActivity extends ToolBarActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stub);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("MIDI 设备");
        }
    }
}
