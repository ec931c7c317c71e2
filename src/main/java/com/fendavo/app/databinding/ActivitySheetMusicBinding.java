/*
 * Binds the activity_sheet_music layout: a title bar with a back image, a title and a second text
 * view, plus a tab strip inside a container and a ViewPager2. The inflate overloads produce the
 * view tree, and bind resolves seven child IDs in order. bind returns a binding only when all
 * seven children exist; otherwise it throws naming the first one absent. The tab strip and the
 * pager are only exposed here; nothing in this class connects them.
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

public final class ActivitySheetMusicBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView pageFinish;

  @NonNull
  public final FrameLayout tabContainer;

  @NonNull
  public final ThemeSlidingTabLayout tabLayout;

  @NonNull
  public final ConstraintLayout titleContainer;

  /**
   * Bound from ID tv_my_favorite, which sits alongside the page title in the layout.
   */
  @NonNull
  public final AppCompatTextView tvMyFavorite;

  @NonNull
  public final AppCompatTextView tvPageTitle;

  @NonNull
  public final ViewPager2 viewPager;

  public ActivitySheetMusicBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView pageFinish, @NonNull FrameLayout tabContainer,
      @NonNull ThemeSlidingTabLayout tabLayout, @NonNull ConstraintLayout titleContainer,
      @NonNull AppCompatTextView tvMyFavorite, @NonNull AppCompatTextView tvPageTitle,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.pageFinish = pageFinish;
    this.tabContainer = tabContainer;
    this.tabLayout = tabLayout;
    this.titleContainer = titleContainer;
    this.tvMyFavorite = tvMyFavorite;
    this.tvPageTitle = tvPageTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySheetMusicBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attach; the result's root stands alone until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySheetMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false here so the inflater returns the layout's own root. With attach
    // set to true it would return the parent, and the cast in bind would then apply to the wrong
    // view.
    View root = inflater.inflate(R.layout.activity_sheet_music, parent, false);
    // Passing true with a null parent reaches addView on null, so a parent is required in that
    // case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySheetMusicBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so after any break it still holds the ID that failed. The
    // order below decides which missing view is reported when more than one is absent.
    missingId: {
      id = R.id.page_finish;
      AppCompatImageView pageFinish = ViewBindings.findChildViewById(rootView, id);
      if (pageFinish == null) {
        break missingId;
      }

      id = R.id.tab_container;
      FrameLayout tabContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabContainer == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      ThemeSlidingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title_container;
      ConstraintLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.tv_my_favorite;
      AppCompatTextView tvMyFavorite = ViewBindings.findChildViewById(rootView, id);
      if (tvMyFavorite == null) {
        break missingId;
      }

      id = R.id.tv_page_title;
      AppCompatTextView tvPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPageTitle == null) {
        break missingId;
      }

      // view_pager is searched last, so it is reported only if every earlier view was found.
      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Runs only when all seven lookups returned non-null, so each field the caller sees is set.
      // The root must be a ConstraintLayout for this cast to succeed.
      return new ActivitySheetMusicBinding((ConstraintLayout) rootView, pageFinish, tabContainer,
          tabLayout, titleContainer, tvMyFavorite, tvPageTitle, viewPager);
    }
    // Converts the failing ID to its package:type/entry name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
