/*
 * Two-page browser for learn-mode recordings, built like the keyboard screen: page 0 lists
 * learn-mode MIDI and page 1 lists AAC files. Each page is a RecordingsFragment configured from
 * its position, both when the adapter creates it and when the system restores it. Tab clicks move
 * the pager, and its page-change callback recolours the tabs. Every tapped file, whatever its
 * page, goes to the floating audio player.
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

import recording.RecordingListener;

public class LearnModeRecordActivity extends ActionBarBaseActivity implements RecordingListener {
    /**
     * Argument key for a page's position. It differs from the keyboard screen's key but serves the
     * same restore path.
     */
    private static final String ARG_PAGE_POSITION = "learn_mode_page_position";
    public TextView midiTab, audioTab;
    public ViewPager viewPager;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_keyboard_record);

        final ActionBar actionBar = getSupportActionBar();
        if(actionBar!=null)
            actionBar.hide();
        final View container = findViewById(R.id.title_container);
        ImmersionBar.setTitleBar(this, container);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
        // The layout is shared with the keyboard screen, so its title is replaced with the
        // learn-mode name.
        final TextView pageTitle = findViewById(R.id.tv_page_title);
        pageTitle.setText(R.string.filemanager_learnmode_name);
        findViewById(R.id.page_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        viewPager = findViewById(R.id.viewpager);
        viewPager.setAdapter(new LearnModePagerAdapter(getSupportFragmentManager()));

        midiTab = findViewById(R.id.tab_midi);
        audioTab = findViewById(R.id.tab_audio);

        midiTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getViewPager(LearnModeRecordActivity.this).setCurrentItem(0);
            }
        });
        audioTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getViewPager(LearnModeRecordActivity.this).setCurrentItem(1);
            }
        });

        // The highlight changes only through this callback, whether the page moved by a swipe or a
        // tab click.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(LearnModeRecordActivity.this, position);
            }
        });
        // Page 0 is the initial page and the callback does not report it, so its tab is lit here.
        highlightTab(0);
    }

    @Override
    public void onAttachFragment(@NonNull Fragment fragment) {
        super.onAttachFragment(fragment);
        // Pages restored by the system come back with default fields, so they are set again here.
        final Bundle args = fragment.getArguments();
        // Restored pages are attached before their onCreate, so setting listMode here lets
        // loadFiles read the right directory.
        if (fragment instanceof RecordingsFragment && args != null && args.containsKey(ARG_PAGE_POSITION)) {
            configurePage((RecordingsFragment) fragment, args.getInt(ARG_PAGE_POSITION));
        }
    }

    /**
     * Position 0 gives learn-mode MIDI. Position 1 and any other value give MODE_LEARN_AAC, whose
     * files the fragment collects from the keyboard directory.
     */
    private void configurePage(RecordingsFragment frag, int position) {
        switch (position){
            case 0:
                frag.listMode = RecordingsFragment.MODE_LEARN_MIDI;
                break;
            case 1:
            default:
                frag.listMode = RecordingsFragment.MODE_LEARN_AAC;
                break;
        }
        frag.listener = this;
        frag.itemLayoutRes = R.layout.keyboard_record_list_item;
        frag.transparentBackground = true;
    }

    public static ViewPager getViewPager(LearnModeRecordActivity activity) {
        return activity.viewPager;
    }

    public static void selectTab(LearnModeRecordActivity activity, int position) {
        activity.highlightTab(position);
    }

    /**
     * Position 0 lights the MIDI tab. Any other value lights the audio tab and resets the MIDI
     * tab's background and text colour.
     */
    private void highlightTab(int position) {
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

    public final class LearnModePagerAdapter extends FragmentPagerAdapter {

        public LearnModePagerAdapter(@NonNull FragmentManager fm) {
            // Only the current page is resumed; the other page's fragment is kept but not resumed.
            super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // The position stored in the arguments lets onAttachFragment rebuild the page's setup
            // after a restore.
            final RecordingsFragment frag = new RecordingsFragment();
            final Bundle args = new Bundle();
            args.putInt(ARG_PAGE_POSITION, position);
            frag.setArguments(args);
            configurePage(frag, position);
            return frag;
        }
        @Override
        public int getCount() {
            return 2;
        }
    }

    @Override
    public void onFileSelected(@NonNull File file, int mode) {
        // mode is not consulted, so MIDI entries also go to the floating player, which gets the
        // bare name and the absolute path.
        final Intent intent = new Intent(this, AudioPlayerFloatingActivity.class);
        intent.putExtra("FILENAME", file.getName());
        intent.putExtra("FULLNAME", file.getAbsolutePath());
        startActivity(intent);
    }
}
