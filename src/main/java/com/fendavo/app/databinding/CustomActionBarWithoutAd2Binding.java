/*
 * Binds custom_action_bar_without_ad2, a RelativeLayout action bar with a back button, a menu key,
 * two left keys, right keys numbered second through seventh, a recording indicator with a label
 * and a Chronometer, and a split line. inflate builds the tree, and bind resolves all fourteen
 * children by id in alphabetical id order, throwing with the resource name of the first one not
 * found. The constructor takes the fifteen views by position, so adding or removing an id means
 * editing the fields, the constructor signature and the call in bind together.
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

/**
 * The fourteen child references match the fourteen ids bind checks, and bind constructs an
 * instance only after every one of those lookups returned a view.
 */
public final class CustomActionBarWithoutAd2Binding implements ViewBinding {

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView backButton;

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

  public CustomActionBarWithoutAd2Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backButton, @NonNull ImageView fifthRightKey,
      @NonNull ImageView firstLeftKey, @NonNull ImageView fourthRightKey,
      @NonNull ImageView menuKey, @NonNull LinearLayout recordingIndicator,
      @NonNull TextView recordingLabel, @NonNull Chronometer recordingTimer,
      @NonNull ImageView secondLeftKey, @NonNull ImageView secondRightKey,
      @NonNull ImageView seventhRightKey, @NonNull ImageView sixthRightKey,
      @NonNull View splitLine, @NonNull ImageView thirdRightKey) {
    this.rootView = rootView;
    this.backButton = backButton;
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
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomActionBarWithoutAd2Binding inflate(@NonNull LayoutInflater inflater) {
    // Detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomActionBarWithoutAd2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. The root is added just below when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.custom_action_bar_without_ad2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomActionBarWithoutAd2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The first failed lookup breaks out with id still naming it, so the reported id is the
    // earliest missing one in the order below, not necessarily the only one.
    missingId: {
      id = R.id.back_btn;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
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
      // Typed as plain View, so whatever widget the layout places at split_line is accepted.
      View splitLine = ViewBindings.findChildViewById(rootView, id);
      if (splitLine == null) {
        break missingId;
      }

      id = R.id.third_right_key;
      ImageView thirdRightKey = ViewBindings.findChildViewById(rootView, id);
      if (thirdRightKey == null) {
        break missingId;
      }

      // Arguments are matched by position and most share the ImageView type, so swapping two keys
      // here would still compile but bind the wrong views. The root must also be a RelativeLayout
      // for the cast.
      return new CustomActionBarWithoutAd2Binding((RelativeLayout) rootView, backButton,
          fifthRightKey, firstLeftKey, fourthRightKey, menuKey, recordingIndicator, recordingLabel,
          recordingTimer, secondLeftKey, secondRightKey, seventhRightKey, sixthRightKey, splitLine,
          thirdRightKey);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the view as written in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
