/*
 * Base screen for tabbed pages. Subclasses supply the page count, the titles and the fragments,
 * and this class wires them into a ViewPager with a TabLayout, under a toolbar with an up button.
 * TabPagerAdapter forwards every query to the three abstract methods. The activity also listens to
 * its own pager, so onPageSelected reaches the onPageChanged hook. onCreate uses viewPager and
 * tabLayout without null checks, so viewpager_tab_main has to contain them.
 */
package com.fendavo.app.ui;

import android.os.Build;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.fendavo.app.ActionBarBaseActivity;
import com.fendavo.app.R;

public abstract class ViewPagerTabBarActivity extends ActionBarBaseActivity implements ViewPager.OnPageChangeListener {
    public FrameLayout rootView;
    public ViewPager viewPager;
    public TabLayout tabLayout;
    public ProgressBar progressBar;

    /**
     * Hook for subclasses, called with the index of each newly selected page. It does nothing by
     * default.
     */
    public void onPageChanged(int i){}

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.viewpager_tab_main);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if(actionBar != null){
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        rootView = findViewById(R.id.root_view);
        viewPager = findViewById(R.id.viewpager);
        tabLayout = findViewById(R.id.tabs);
        progressBar = findViewById(R.id.progress_bar);

        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager()));
        viewPager.addOnPageChangeListener(this);
        // Called after the adapter is set, so the tabs are built from its page count and titles.
        tabLayout.setupWithViewPager(viewPager);

        // On API 35 and later, the app bar takes the system bars' top inset as its top padding;
        // for example, a 63 px status bar gives 63 px of padding. Returning CONSUMED keeps the
        // inset from reaching the app bar's children.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            AppBarLayout appBarLayout = findViewById(R.id.app_bar_layout);
            if (appBarLayout != null) {
                ViewCompat.setOnApplyWindowInsetsListener(appBarLayout,
                        (v, insets) -> {
                            int top = insets.getInsets(
                                    WindowInsetsCompat.Type.systemBars()).top;
                            v.setPadding(0, top, 0, 0);
                            return WindowInsetsCompat.CONSUMED;
                        }
                );
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the listener that the activity registered on its own pager in onCreate.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
    }

    public abstract Fragment createFragment(int position);

    public abstract int getPageCount();

    public abstract String getPageName(int position);

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public final void onPageSelected(int i){
        onPageChanged(i);
    }

    @Override
    public final void onPageScrollStateChanged(int i) {}

    public class TabPagerAdapter extends FragmentStatePagerAdapter {
        public TabPagerAdapter(@NonNull FragmentManager fm) {
            // Only the visible fragment is moved to RESUMED, and neighbors created for swiping
            // stay at STARTED. This adapter may destroy pages that leave range and later recreate
            // them through createFragment, restoring their saved state.
            super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public int getCount() {
            return getPageCount();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return createFragment(position);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return getPageName(position);
        }
    }
}
