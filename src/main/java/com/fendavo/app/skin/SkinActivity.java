/*
 * Shows the placeholder layout below the toolbar and, when an action bar exists, titles it with a
 * fixed Chinese label meaning skin selection.
 */
package com.fendavo.app.skin;

import android.os.Bundle;

import com.fendavo.app.R;
import com.fendavo.app.ToolBarActivity;

public class SkinActivity extends ToolBarActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stub);
        if (this.getSupportActionBar() != null) {
            this.getSupportActionBar().setTitle("皮肤选择");
        }

    }
}
