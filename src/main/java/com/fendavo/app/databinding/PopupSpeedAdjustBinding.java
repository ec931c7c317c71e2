/*
 * Binds the popup_speed_adjust layout, giving typed access to a seek bar, a title and three text
 * views named current, max and min, all beneath a ConstraintLayout root. Both inflate overloads
 * end in bind, which resolves the five views in field order and throws, naming the first id it
 * cannot find.
 */
package com.fendavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendavo.app.R;

public final class PopupSpeedAdjustBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView popupSpeedCurrent;

  @NonNull
  public final AppCompatTextView popupSpeedMax;

  @NonNull
  public final AppCompatTextView popupSpeedMin;

  @NonNull
  public final AppCompatSeekBar popupSpeedSeek;

  @NonNull
  public final AppCompatTextView popupSpeedTitle;

  /**
   * Stores references only; no seek bar range or label text is set here, so any text or progress
   * comes from the layout or from callers.
   */
  public PopupSpeedAdjustBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView popupSpeedCurrent, @NonNull AppCompatTextView popupSpeedMax,
      @NonNull AppCompatTextView popupSpeedMin, @NonNull AppCompatSeekBar popupSpeedSeek,
      @NonNull AppCompatTextView popupSpeedTitle) {
    this.rootView = rootView;
    this.popupSpeedCurrent = popupSpeedCurrent;
    this.popupSpeedMax = popupSpeedMax;
    this.popupSpeedMin = popupSpeedMin;
    this.popupSpeedSeek = popupSpeedSeek;
    this.popupSpeedTitle = popupSpeedTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupSpeedAdjustBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupSpeedAdjustBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_speed_adjust, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true; the root is then the parent's last child, and the
      // binding still wraps the root itself.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupSpeedAdjustBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it names the view that was missing, and
    // later views are not looked up at all.
    missingId: {
      id = R.id.popup_speed_current;
      AppCompatTextView popupSpeedCurrent = ViewBindings.findChildViewById(rootView, id);
      if (popupSpeedCurrent == null) {
        break missingId;
      }

      id = R.id.popup_speed_max;
      AppCompatTextView popupSpeedMax = ViewBindings.findChildViewById(rootView, id);
      if (popupSpeedMax == null) {
        break missingId;
      }

      id = R.id.popup_speed_min;
      AppCompatTextView popupSpeedMin = ViewBindings.findChildViewById(rootView, id);
      if (popupSpeedMin == null) {
        break missingId;
      }

      id = R.id.popup_speed_seek;
      // The result is assigned to AppCompatSeekBar, so a view with this id of another type fails
      // with a ClassCastException.
      AppCompatSeekBar popupSpeedSeek = ViewBindings.findChildViewById(rootView, id);
      if (popupSpeedSeek == null) {
        break missingId;
      }

      id = R.id.popup_speed_title;
      AppCompatTextView popupSpeedTitle = ViewBindings.findChildViewById(rootView, id);
      if (popupSpeedTitle == null) {
        break missingId;
      }

      return new PopupSpeedAdjustBinding((ConstraintLayout) rootView, popupSpeedCurrent,
          popupSpeedMax, popupSpeedMin, popupSpeedSeek, popupSpeedTitle);
    }
    // Resolves the numeric id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
