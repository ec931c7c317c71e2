/*
 * Binds an inflated preference_list_card layout: a LinearLayout root with a summary and a title
 * text view. inflate builds the tree and passes it to bind. bind resolves both children by
 * framework ID before any binding is constructed, so an instance either has both views or is never
 * created.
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

public final class PreferenceListCardBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView summary;

  @NonNull
  public final TextView title;

  public PreferenceListCardBinding(@NonNull LinearLayout rootLayout, @NonNull TextView summary,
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
  public static PreferenceListCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreferenceListCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params. Adding to the
    // parent happens in the explicit step below, and only on request.
    View root = inflater.inflate(R.layout.preference_list_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreferenceListCardBinding bind(@NonNull View rootView) {
    // id holds the last looked-up ID so the error can name the missing view.
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first miss. For example, if both views are
      // absent the message names android:id/summary, never title.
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

      return new PreferenceListCardBinding((LinearLayout) rootView, summary, title);
    }
    // Reached only through a break. getResourceName turns the numeric ID left in id into its
    // package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
