/*
 * Binds the popup_auto_play_mode layout: a ConstraintLayout root holding a titled radio group with
 * three mode buttons. inflate creates the tree and passes the root to bind, which resolves six
 * required ids under it and builds the binding, throwing for the first id it cannot find. The
 * binding itself only exposes views and holds no selection logic.
 */
package com.fendavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendavo.app.R;

public final class PopupAutoPlayModeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatRadioButton disableButton;

  @NonNull
  public final RadioGroup modeGroup;

  @NonNull
  public final AppCompatRadioButton onlyOutsideButton;

  @NonNull
  public final AppCompatRadioButton playAllButton;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Typed as plain View, so the layout may use any view type for the divider.
   */
  @NonNull
  public final View titleDivider;

  /**
   * Stores views as given; the three buttons share one type, so swapping their arguments would
   * still compile and silently mismatch the fields.
   */
  public PopupAutoPlayModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatRadioButton disableButton, @NonNull RadioGroup modeGroup,
      @NonNull AppCompatRadioButton onlyOutsideButton, @NonNull AppCompatRadioButton playAllButton,
      @NonNull AppCompatTextView title, @NonNull View titleDivider) {
    this.rootView = rootView;
    this.disableButton = disableButton;
    this.modeGroup = modeGroup;
    this.onlyOutsideButton = onlyOutsideButton;
    this.playAllButton = playAllButton;
    this.title = title;
    this.titleDivider = titleDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupAutoPlayModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupAutoPlayModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the root itself rather than the parent; the root is added
    // afterwards only when attachToParent is set.
    View root = inflater.inflate(R.layout.popup_auto_play_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupAutoPlayModeBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Each button is found by id anywhere under the root, so bind does not check that the buttons
    // sit inside modeGroup.
    missingId: {
      id = R.id.auto_play_mode_disable;
      AppCompatRadioButton disableButton = ViewBindings.findChildViewById(rootView, id);
      if (disableButton == null) {
        break missingId;
      }

      id = R.id.auto_play_mode_group;
      RadioGroup modeGroup = ViewBindings.findChildViewById(rootView, id);
      if (modeGroup == null) {
        break missingId;
      }

      id = R.id.auto_play_mode_only_outside;
      AppCompatRadioButton onlyOutsideButton = ViewBindings.findChildViewById(rootView, id);
      if (onlyOutsideButton == null) {
        break missingId;
      }

      id = R.id.auto_play_mode_play_all;
      AppCompatRadioButton playAllButton = ViewBindings.findChildViewById(rootView, id);
      if (playAllButton == null) {
        break missingId;
      }

      id = R.id.popup_title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.popup_title_divider;
      View titleDivider = ViewBindings.findChildViewById(rootView, id);
      if (titleDivider == null) {
        break missingId;
      }

      // Reached only when all six views were found; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new PopupAutoPlayModeBinding((ConstraintLayout) rootView, disableButton, modeGroup,
          onlyOutsideButton, playAllButton, title, titleDivider);
    }
    // id holds the id that failed, because each step assigns it before looking up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
