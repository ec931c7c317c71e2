/*
 * Holds the views of an inflated preference_seekbar_card layout: a LinearLayout root with a
 * summary and a title text view found by framework ID. Code gets an instance either from inflate,
 * which inflates and then binds, or from bind on an existing tree. bind checks both children and
 * throws before construction if either is absent.
 */
package com.fendavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendavo.app.R;

public final class PreferenceSeekbarCardBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView summary;

  @NonNull
  public final TextView title;

  public PreferenceSeekbarCardBinding(@NonNull LinearLayout rootLayout, @NonNull TextView summary,
      @NonNull TextView title) {
    this.rootLayout = rootLayout;
    this.summary = summary;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static PreferenceSeekbarCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is inflated detached, and its layout_ attributes from XML are
    // not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreferenceSeekbarCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.preference_seekbar_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreferenceSeekbarCardBinding bind(@NonNull View rootView) {
    // id holds the last looked-up ID so the error can name the missing view.
    int id;
    missingId: {
      id = android.R.id.summary;
      // The generic lookup result is assigned to TextView, so a view of another class under this
      // ID fails here with ClassCastException.
      TextView summary = ViewBindings.findChildViewById(rootView, id);
      if (summary == null) {
        break missingId;
      }

      id = android.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new PreferenceSeekbarCardBinding((LinearLayout) rootView, summary, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries the name of the first ID that was not found, as left in id by the last
    // step before the break.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
