/*
 * Holds typed references to the views of the activity_my_favorite_sheet_music layout: a list view,
 * a back image, a refresh wrapper, a title bar and its title text. Both inflate overloads build
 * the view tree from that layout and hand its root to bind. bind finds each required child by ID
 * and either returns a binding holding all of them or throws, naming the first ID it could not
 * find. The fields are final and set once by the constructor, so a binding keeps the views it was
 * built with.
 */
package com.fendavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendavo.app.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityMyFavoriteSheetMusicBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView favoriteRecyclerView;

  @NonNull
  public final AppCompatImageView pageFinish;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final ConstraintLayout titleContainer;

  @NonNull
  public final AppCompatTextView tvPageTitle;

  public ActivityMyFavoriteSheetMusicBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView favoriteRecyclerView, @NonNull AppCompatImageView pageFinish,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull ConstraintLayout titleContainer,
      @NonNull AppCompatTextView tvPageTitle) {
    this.rootView = rootView;
    this.favoriteRecyclerView = favoriteRecyclerView;
    this.pageFinish = pageFinish;
    this.smartRefreshLayout = smartRefreshLayout;
    this.titleContainer = titleContainer;
    this.tvPageTitle = tvPageTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyFavoriteSheetMusicBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes have no container to be resolved against,
    // and nothing is attached; the caller places getRoot() in its own hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyFavoriteSheetMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes are resolved against it. Attaching
    // is done separately because inflating with attach set to true returns the parent rather than
    // this layout's root, and bind needs the root.
    View root = inflater.inflate(R.layout.activity_my_favorite_sheet_music, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyFavoriteSheetMusicBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so breaking out of this block leaves id holding the
    // view that was not found. The lookups run in this order, so only the first missing view is
    // reported even if several are absent.
    missingId: {
      id = R.id.favorite_recycler_view;
      RecyclerView favoriteRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (favoriteRecyclerView == null) {
        break missingId;
      }

      id = R.id.page_finish;
      AppCompatImageView pageFinish = ViewBindings.findChildViewById(rootView, id);
      if (pageFinish == null) {
        break missingId;
      }

      id = R.id.smart_refresh_layout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.title_container;
      ConstraintLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.tv_page_title;
      AppCompatTextView tvPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPageTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout whose top element is another type fails
      // here with a ClassCastException instead of the missing-view error.
      return new ActivityMyFavoriteSheetMusicBinding((ConstraintLayout) rootView,
          favoriteRecyclerView, pageFinish, smartRefreshLayout, titleContainer, tvPageTitle);
    }
    // getResourceName turns the integer ID into its full package:type/entry name, so the message
    // shows a readable ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
