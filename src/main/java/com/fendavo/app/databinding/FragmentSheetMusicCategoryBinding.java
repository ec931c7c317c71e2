/*
 * Binds the fragment_sheet_music_category layout: a ConstraintLayout root with a SlidingTabLayout
 * and a ViewPager2. Both inflate overloads create the binding through bind. bind checks that both
 * children exist and throws NullPointerException naming the first absent one.
 */
package com.fendavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.fendavo.app.R;

import me.charity.core.frame.tablayout.SlidingTabLayout;

public final class FragmentSheetMusicCategoryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SlidingTabLayout subTabLayout;

  @NonNull
  public final ViewPager2 subViewPager;

  public FragmentSheetMusicCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull SlidingTabLayout subTabLayout, @NonNull ViewPager2 subViewPager) {
    this.rootView = rootView;
    this.subTabLayout = subTabLayout;
    this.subViewPager = subViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSheetMusicCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the view detached and without parent layout params; the caller adds it to a container
    // later if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSheetMusicCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so the result is the layout root. attachToParent is applied
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_sheet_music_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSheetMusicCategoryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.sub_tab_layout;
      // The tab layout is looked up first, so if neither child exists the error names
      // sub_tab_layout.
      SlidingTabLayout subTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (subTabLayout == null) {
        break missingId;
      }

      id = R.id.sub_view_pager;
      ViewPager2 subViewPager = ViewBindings.findChildViewById(rootView, id);
      if (subViewPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout root is a ConstraintLayout.
      return new FragmentSheetMusicCategoryBinding((ConstraintLayout) rootView, subTabLayout,
          subViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
