/*
 * Binds an inflated song_list_header_layout: a RelativeLayout root with three text views and three
 * more children exposed only as plain View. inflate inflates and then binds. bind resolves the six
 * children by app ID in a fixed order and throws on the first one that is missing. Because
 * checkboxCollect, progressCompleteness and songDiffStars are typed View, any view class under
 * those IDs is accepted, and callers must cast them to reach type-specific methods.
 */
package com.fendavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendavo.app.R;

public final class SongListHeaderLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * Typed as View, so bind accepts any view class with this ID. SongListItemLayoutBinding types
   * the same ID as CheckBox.
   */
  @NonNull
  public final View checkboxCollect;

  /**
   * Plain View here, whereas the list item binding requires CircleProgressBar for the same ID.
   */
  @NonNull
  public final View progressCompleteness;

  @NonNull
  public final TextView progressTitle;

  @NonNull
  public final View songDiffStars;

  @NonNull
  public final TextView songDiffTitle;

  @NonNull
  public final TextView title;

  public SongListHeaderLayoutBinding(@NonNull RelativeLayout rootLayout,
      @NonNull View checkboxCollect, @NonNull View progressCompleteness,
      @NonNull TextView progressTitle, @NonNull View songDiffStars,
      @NonNull TextView songDiffTitle, @NonNull TextView title) {
    this.rootLayout = rootLayout;
    this.checkboxCollect = checkboxCollect;
    this.progressCompleteness = progressCompleteness;
    this.progressTitle = progressTitle;
    this.songDiffStars = songDiffStars;
    this.songDiffTitle = songDiffTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SongListHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SongListHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params. Attachment is the explicit
    // step below and needs a non-null parent.
    View root = inflater.inflate(R.layout.song_list_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SongListHeaderLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up ID so the error can name the missing view.
    int id;
    missingId: {
      // The first of six lookups, taken in alphabetical order of ID. For example, if both
      // song_diff_title and title are missing, the message names song_diff_title.
      id = R.id.checkbox_collect;
      View checkboxCollect = ViewBindings.findChildViewById(rootView, id);
      if (checkboxCollect == null) {
        break missingId;
      }

      id = R.id.progress_completeness;
      View progressCompleteness = ViewBindings.findChildViewById(rootView, id);
      if (progressCompleteness == null) {
        break missingId;
      }

      id = R.id.progress_title;
      // Unlike the View-typed lookups around it, this assignment requires a TextView, so a view of
      // another class under this ID throws ClassCastException.
      TextView progressTitle = ViewBindings.findChildViewById(rootView, id);
      if (progressTitle == null) {
        break missingId;
      }

      id = R.id.song_diff_stars;
      View songDiffStars = ViewBindings.findChildViewById(rootView, id);
      if (songDiffStars == null) {
        break missingId;
      }

      id = R.id.song_diff_title;
      TextView songDiffTitle = ViewBindings.findChildViewById(rootView, id);
      if (songDiffTitle == null) {
        break missingId;
      }

      // This is the app's own R.id.title, a different ID from the android.R.id.title used by the
      // preference card bindings.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all six views were found. A root that is not a RelativeLayout throws
      // ClassCastException here.
      return new SongListHeaderLayoutBinding((RelativeLayout) rootView, checkboxCollect,
          progressCompleteness, progressTitle, songDiffStars, songDiffTitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
