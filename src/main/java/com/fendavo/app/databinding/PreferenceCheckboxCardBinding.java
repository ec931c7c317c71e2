/*
 * Wraps an inflated preference_checkbox_card layout in typed, final fields: a LinearLayout root
 * holding a check box and two text views. Both inflate overloads create the view tree and hand it
 * to bind. bind looks up each child by a framework ID and either builds the binding or throws. A
 * binding therefore never exists with a child field left null.
 */
package com.fendavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendavo.app.R;

public final class PreferenceCheckboxCardBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final AppCompatCheckBox checkbox;

  @NonNull
  public final TextView summary;

  @NonNull
  public final TextView title;

  /**
   * Stores the views as given without checking them, so a caller that uses this constructor
   * directly rather than bind is responsible for passing the matching views.
   */
  public PreferenceCheckboxCardBinding(@NonNull LinearLayout rootLayout,
      @NonNull AppCompatCheckBox checkbox, @NonNull TextView summary, @NonNull TextView title) {
    this.rootLayout = rootLayout;
    this.checkbox = checkbox;
    this.summary = summary;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static PreferenceCheckboxCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreferenceCheckboxCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build layout params for the
    // root from it. Attaching is done explicitly below, so when attachToParent is true the parent
    // must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.preference_checkbox_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreferenceCheckboxCardBinding bind(@NonNull View rootView) {
    // id holds the last looked-up ID so the error can name the missing view.
    int id;
    missingId: {
      // These IDs come from android.R.id rather than the app's R class, so the error message names
      // a framework resource such as android:id/checkbox.
      id = android.R.id.checkbox;
      AppCompatCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = android.R.id.summary;
      TextView summary = ViewBindings.findChildViewById(rootView, id);
      if (summary == null) {
        break missingId;
      }

      id = android.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all three lookups found a view. The cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new PreferenceCheckboxCardBinding((LinearLayout) rootView, checkbox, summary, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
