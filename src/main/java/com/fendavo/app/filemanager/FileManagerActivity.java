/*
 * Hub screen for saved recordings. It hides the stock action bar and uses a title row from the
 * layout, padded for the status bar through ImmersionBar. The back control finishes the activity,
 * and each of the two cards starts its own recording list screen.
 */
package com.fendavo.app.filemanager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;

import com.gyf.immersionbar.ImmersionBar;
import com.fendavo.app.ActionBarBaseActivity;
import com.fendavo.app.R;

public class FileManagerActivity extends ActionBarBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.file_manager);

        final ActionBar actionBar = getSupportActionBar();
        if(actionBar!=null)
            actionBar.hide();

        // setTitleBar pads this row by the status bar height, so the custom title sits below the
        // status bar once the action bar is hidden.
        final View container = findViewById(R.id.title_container);
        ImmersionBar.setTitleBar(this, container);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();

        findViewById(R.id.page_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.card_learn_recording).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                final Intent intent = new Intent(FileManagerActivity.this, LearnModeRecordActivity.class);
                startActivity(intent);
            }
        });
        findViewById(R.id.card_keyboard_recording).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // No instrument extra is added, so KeyboardRecordActivity reads the default -1,
                // which is nonzero, and opens tapped MIDI files in the piano window.
                final Intent intent = new Intent(FileManagerActivity.this, KeyboardRecordActivity.class);
                startActivity(intent);
            }
        });
    }
}
