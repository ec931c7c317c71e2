/*
 * Binds the activity_track_list layout, whose root holds a close icon, a title bar with a page
 * title and a favorite text, a sliding tab strip in its own container, and a ViewPager2. The two
 * inflate overloads build the view tree and pass it to bind. bind looks up the seven children in a
 * fixed order and either returns a filled binding or throws, naming the first id it could not
 * find.
 */
package com.fendavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.elvivan.module.common.weiget.ThemeSlidingTabLayout;
import com.fendavo.app.R;

/**
 * Every field is final and set only by the constructor, so a binding always points at the views of
 * the one tree it was built from.
 */
public final class ActivityTrackListBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView pageFinish;

  @NonNull
  public final ThemeSlidingTabLayout slidingTabLayout;

  @NonNull
  public final FrameLayout tabContainer;

  @NonNull
  public final ConstraintLayout titleContainer;

  @NonNull
  public final AppCompatTextView myFavoriteText;

  @NonNull
  public final AppCompatTextView pageTitle;

  @NonNull
  public final ViewPager2 viewPager;

  public ActivityTrackListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView pageFinish,
      @NonNull ThemeSlidingTabLayout slidingTabLayout, @NonNull FrameLayout tabContainer,
      @NonNull ConstraintLayout titleContainer, @NonNull AppCompatTextView myFavoriteText,
      @NonNull AppCompatTextView pageTitle, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.pageFinish = pageFinish;
    this.slidingTabLayout = slidingTabLayout;
    this.tabContainer = tabContainer;
    this.titleContainer = titleContainer;
    this.myFavoriteText = myFavoriteText;
    this.pageTitle = pageTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrackListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrackListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The root is added to it below when
    // attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_track_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrackListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run page_finish, sliding_tab_layout, tab_container, title_container, tv_my_favorite,
    // tv_page_title, view_pager. A break leaves id on the first one missing, and that id is what
    // the exception reports.
    missingId: {
      id = R.id.page_finish;
      AppCompatImageView pageFinish = ViewBindings.findChildViewById(rootView, id);
      if (pageFinish == null) {
        break missingId;
      }

      id = R.id.sliding_tab_layout;
      ThemeSlidingTabLayout slidingTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (slidingTabLayout == null) {
        break missingId;
      }

      id = R.id.tab_container;
      FrameLayout tabContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabContainer == null) {
        break missingId;
      }

      id = R.id.title_container;
      ConstraintLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.tv_my_favorite;
      AppCompatTextView myFavoriteText = ViewBindings.findChildViewById(rootView, id);
      if (myFavoriteText == null) {
        break missingId;
      }

      id = R.id.tv_page_title;
      AppCompatTextView pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view; the cast needs the layout root to be a
      // ConstraintLayout.
      return new ActivityTrackListBinding((ConstraintLayout) rootView, pageFinish,
          slidingTabLayout, tabContainer, titleContainer, myFavoriteText, pageTitle, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
