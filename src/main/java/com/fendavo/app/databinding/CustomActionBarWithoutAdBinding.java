/*
 * Wraps an inflated action-bar layout whose root is a RelativeLayout and exposes fifteen of its
 * child views as final fields, so callers reach them without repeated lookups. Callers either call
 * inflate, which inflates R.layout.custom_action_bar_without_ad and hands the new root to bind, or
 * call bind directly on a view inflated elsewhere, as DoubleLayoutBinding does with its included
 * bar. bind resolves every child by ID before it constructs the object, so a returned instance
 * holds no null field. getRoot returns the same RelativeLayout that bind received.
 */
package com.fendavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendavo.app.R;

public final class CustomActionBarWithoutAdBinding implements ViewBinding {
  /**
   * Kept with its concrete RelativeLayout type so getRoot can return it without callers casting
   * from View.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final ImageView fifthRightKey;

  @NonNull
  public final ImageView firstLeftKey;

  @NonNull
  public final ImageView fourthRightKey;

  @NonNull
  public final ImageView menuKey;

  @NonNull
  public final LinearLayout recordingIndicator;

  @NonNull
  public final TextView recordingLabel;

  @NonNull
  public final Chronometer recordingTimer;

  @NonNull
  public final ImageView secondLeftKey;

  @NonNull
  public final ImageView secondRightKey;

  @NonNull
  public final ImageView seventhRightKey;

  @NonNull
  public final ImageView sixthRightKey;

  @NonNull
  public final View splitLine;

  @NonNull
  public final ImageView thirdRightKey;

  @NonNull
  public final TextView tvSongPlaySpeed;

  /**
   * Stores the views as given without checking them; only bind guarantees that each one was found
   * under rootView, so anyone calling this directly must supply non-null views themselves.
   */
  public CustomActionBarWithoutAdBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backBtn, @NonNull ImageView fifthRightKey,
      @NonNull ImageView firstLeftKey, @NonNull ImageView fourthRightKey,
      @NonNull ImageView menuKey, @NonNull LinearLayout recordingIndicator,
      @NonNull TextView recordingLabel, @NonNull Chronometer recordingTimer,
      @NonNull ImageView secondLeftKey, @NonNull ImageView secondRightKey,
      @NonNull ImageView seventhRightKey, @NonNull ImageView sixthRightKey,
      @NonNull View splitLine, @NonNull ImageView thirdRightKey, @NonNull TextView tvSongPlaySpeed) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.fifthRightKey = fifthRightKey;
    this.firstLeftKey = firstLeftKey;
    this.fourthRightKey = fourthRightKey;
    this.menuKey = menuKey;
    this.recordingIndicator = recordingIndicator;
    this.recordingLabel = recordingLabel;
    this.recordingTimer = recordingTimer;
    this.secondLeftKey = secondLeftKey;
    this.secondRightKey = secondRightKey;
    this.seventhRightKey = seventhRightKey;
    this.sixthRightKey = sixthRightKey;
    this.splitLine = splitLine;
    this.thirdRightKey = thirdRightKey;
    this.tvSongPlaySpeed = tvSongPlaySpeed;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes are not turned into LayoutParams and the view is
   * left detached, so the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static CustomActionBarWithoutAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomActionBarWithoutAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root's layout_ attributes yield LayoutParams of the parent's
    // type; with attachToRoot false, inflate returns the new root rather than parent, which is the
    // view bind needs.
    View root = inflater.inflate(R.layout.custom_action_bar_without_ad, parent, false);
    // Passing true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks children up in a fixed order and stops at the first one that is absent. For example, if
   * back_btn is found but fifth_right_key is not, the message names fifth_right_key even when
   * later IDs are missing too. findChildViewById is generic, so a view with the right ID but the
   * wrong class fails with ClassCastException at the assignment, not with the missing-view
   * exception.
   */
  @NonNull
  public static CustomActionBarWithoutAdBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the exception naming its ID.
    int id;
    missingId: {
      id = R.id.back_btn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.fifth_right_key;
      ImageView fifthRightKey = ViewBindings.findChildViewById(rootView, id);
      if (fifthRightKey == null) {
        break missingId;
      }

      id = R.id.first_left_key;
      ImageView firstLeftKey = ViewBindings.findChildViewById(rootView, id);
      if (firstLeftKey == null) {
        break missingId;
      }

      id = R.id.fourth_right_key;
      ImageView fourthRightKey = ViewBindings.findChildViewById(rootView, id);
      if (fourthRightKey == null) {
        break missingId;
      }

      id = R.id.menu_key;
      ImageView menuKey = ViewBindings.findChildViewById(rootView, id);
      if (menuKey == null) {
        break missingId;
      }

      id = R.id.recording_indicator;
      LinearLayout recordingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (recordingIndicator == null) {
        break missingId;
      }

      id = R.id.recording_label;
      TextView recordingLabel = ViewBindings.findChildViewById(rootView, id);
      if (recordingLabel == null) {
        break missingId;
      }

      id = R.id.recording_timer;
      Chronometer recordingTimer = ViewBindings.findChildViewById(rootView, id);
      if (recordingTimer == null) {
        break missingId;
      }

      id = R.id.second_left_key;
      ImageView secondLeftKey = ViewBindings.findChildViewById(rootView, id);
      if (secondLeftKey == null) {
        break missingId;
      }

      id = R.id.second_right_key;
      ImageView secondRightKey = ViewBindings.findChildViewById(rootView, id);
      if (secondRightKey == null) {
        break missingId;
      }

      id = R.id.seventh_right_key;
      ImageView seventhRightKey = ViewBindings.findChildViewById(rootView, id);
      if (seventhRightKey == null) {
        break missingId;
      }

      id = R.id.sixth_right_key;
      ImageView sixthRightKey = ViewBindings.findChildViewById(rootView, id);
      if (sixthRightKey == null) {
        break missingId;
      }

      id = R.id.split_line;
      View splitLine = ViewBindings.findChildViewById(rootView, id);
      if (splitLine == null) {
        break missingId;
      }

      id = R.id.third_right_key;
      ImageView thirdRightKey = ViewBindings.findChildViewById(rootView, id);
      if (thirdRightKey == null) {
        break missingId;
      }

      id = R.id.tv_song_play_speed;
      TextView tvSongPlaySpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSongPlaySpeed == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeds, so a root that is not a RelativeLayout
      // passes all the ID checks and then fails here with ClassCastException.
      return new CustomActionBarWithoutAdBinding((RelativeLayout) rootView, backBtn,
          fifthRightKey, firstLeftKey, fourthRightKey, menuKey, recordingIndicator, recordingLabel,
          recordingTimer, secondLeftKey, secondRightKey, seventhRightKey, sixthRightKey, splitLine,
          thirdRightKey, tvSongPlaySpeed);
    }
    // getResourceName turns the int ID back into its package:type/entry string; id still holds the
    // lookup that just failed, so that entry is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
