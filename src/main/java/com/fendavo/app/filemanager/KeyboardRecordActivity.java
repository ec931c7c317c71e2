/*
 * Two-page browser for keyboard recordings: page 0 lists MIDI files and page 1 lists AAC audio,
 * and each page is a RecordingsFragment set up by configurePage. Both the pager adapter and
 * onAttachFragment call configurePage, so new pages and pages the system restores get the same
 * mode, listener and item layout. Tab clicks move the pager, and the page-change callback
 * recolours the tabs. When a page reports a tapped file, onFileSelected either plays the audio,
 * opens the MIDI file in the piano window, or hands the file back to the caller, depending on the
 * mode and the instrument extra.
 */
package com.fendavo.app.filemanager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.gyf.immersionbar.ImmersionBar;
import com.fendavo.app.ActionBarBaseActivity;
import com.fendavo.app.R;
import com.fendavo.app.audio.AudioPlayerFloatingActivity;

import java.io.File;

import me.charity.core.ext.ARouteUtil;

import recording.RecordingListener;

public class KeyboardRecordActivity extends ActionBarBaseActivity implements RecordingListener {
    public static final String EXTRA_URI = "URI";
    public static final String EXTRA_RECORD_INS_KEY = "RECORD_INS_KEY";
    public static final String EXTRA_NAME = "NAME";
    public static final String EXTRA_PATH = "PATH";
    /**
     * Bundle key under which each page stores its own position, read back when the system restores
     * the page.
     */
    private static final String ARG_PAGE_POSITION = "keyboard_page_position";
    public TextView midiTab, audioTab;
    public ViewPager viewPager;
    /**
     * Instrument extra from the launching intent. Only whether it is zero matters, and a missing
     * extra gives -1.
     */
    public int recordInstrument;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_keyboard_record);

        recordInstrument = getIntent().getIntExtra(EXTRA_RECORD_INS_KEY, -1);

        final ActionBar actionBar = getSupportActionBar();
        if(actionBar!=null)
            actionBar.hide();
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

        viewPager = findViewById(R.id.viewpager);
        viewPager.setAdapter(new RecordPagerAdapter(getSupportFragmentManager()));

        midiTab = findViewById(R.id.tab_midi);
        audioTab = findViewById(R.id.tab_audio);

        midiTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getViewPager(KeyboardRecordActivity.this).setCurrentItem(0);
            }
        });
        audioTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getViewPager(KeyboardRecordActivity.this).setCurrentItem(1);
            }
        });

        // Tab clicks only change the page and the highlight follows from this callback, so swipes
        // and clicks recolour the tabs the same way.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(KeyboardRecordActivity.this, position);
            }
        });
        // The callback is not fired for the page shown at start, so tab 0 is highlighted here by
        // hand.
        highlightTab(0);
    }

    @Override
    public void onAttachFragment(@NonNull Fragment fragment) {
        super.onAttachFragment(fragment);
        // Pages restored by the system come back with default fields, so they are set again here.
        final Bundle args = fragment.getArguments();
        // Only fragments that carry a position key are reconfigured. This callback comes before
        // the fragment's onCreate, so listMode is set in time for loadFiles.
        if (fragment instanceof RecordingsFragment && args != null && args.containsKey(ARG_PAGE_POSITION)) {
            configurePage((RecordingsFragment) fragment, args.getInt(ARG_PAGE_POSITION));
        }
    }

    /**
     * Sets the page's list mode from its position, routes taps to onFileSelected and applies the
     * transparent keyboard list style.
     */
    private void configurePage(RecordingsFragment frag, int position) {
        // Any position past 1 falls back to the AAC list.
        switch (position){
            case 0:
                frag.listMode = RecordingsFragment.MODE_KEYBOARD_MIDI;
                break;
            case 1:
            default:
                frag.listMode = RecordingsFragment.MODE_KEYBOARD_AAC;
                break;
        }
        frag.listener = this;
        frag.itemLayoutRes = R.layout.keyboard_record_list_item;
        frag.transparentBackground = true;
    }

    public static ViewPager getViewPager(KeyboardRecordActivity activity) {
        return activity.viewPager;
    }

    public static void selectTab(KeyboardRecordActivity activity, int position) {
        activity.highlightTab(position);
    }

    /**
     * The selected tab gets the highlight drawable and white text, and the other tab loses its
     * background and takes the plain colour. Every position other than 0 counts as the audio tab.
     */
    public final void highlightTab(int position) {
         if(position == 0){
             midiTab.setBackgroundResource(R.drawable.bg_keyboard_record_tab_selected);
             midiTab.setTextColor(getResources().getColor(android.R.color.white));
             audioTab.setBackground(null);
             audioTab.setTextColor(getResources().getColor(R.color.c_2f2717));
         }else {
             audioTab.setBackgroundResource(R.drawable.bg_keyboard_record_tab_selected);
             audioTab.setTextColor(getResources().getColor(android.R.color.white));
             midiTab.setBackground(null);
             midiTab.setTextColor(getResources().getColor(R.color.c_2f2717));
         }
    }

    public final class RecordPagerAdapter extends FragmentPagerAdapter {

        public RecordPagerAdapter(@NonNull FragmentManager fm) {
            // With this behaviour only the visible page reaches the resumed state, and the other
            // page stays at most started.
            super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // The position also goes into the arguments, so a page the system restores is set up
            // again in onAttachFragment.
            final RecordingsFragment frag = new RecordingsFragment();
            final Bundle args = new Bundle();
            args.putInt(ARG_PAGE_POSITION, position);
            frag.setArguments(args);
            configurePage(frag, position);
            return frag;
        }
        @Override
        public int getCount() {
            // Fixed at two pages to match the two tabs.
            return 2;
        }
    }

    @Override
    public void onFileSelected(@NonNull File file, int mode) {
        // AAC files open in the floating player, which receives the bare file name and the
        // absolute path.
        if(mode == RecordingsFragment.MODE_KEYBOARD_AAC){
            final Intent intent = new Intent(this, AudioPlayerFloatingActivity.class);
            intent.putExtra("FILENAME", file.getName());
            intent.putExtra("FULLNAME", file.getAbsolutePath());
            startActivity(intent);
        }else{
            // For MIDI, a nonzero instrument opens the piano window through the router; this
            // includes the -1 default when the extra is absent. Zero returns the name and path to
            // the caller as the result and closes this screen.
            if(recordInstrument != 0){
                final Bundle bundle = new Bundle();
                bundle.putString(EXTRA_NAME, file.getName());
                bundle.putString(EXTRA_PATH, file.getPath());
                ARouteUtil.startNavigationActivity(this, "/piano/MainWindow", bundle);
            }else {
                Intent intent = new Intent();
                intent.putExtra(EXTRA_NAME, file.getName());
                intent.putExtra(EXTRA_PATH, file.getPath());
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }
}
