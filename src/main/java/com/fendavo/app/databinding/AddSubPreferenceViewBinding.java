/*
 * Binds add_sub_preference_view, inflating its children straight into a caller's container and
 * giving typed access to an add button, a subtract button and a title. There is only one inflate
 * overload and it needs a parent, because the binding's root is that parent rather than a new
 * view.
 */
package com.fendavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendavo.app.R;

public final class AddSubPreferenceViewBinding implements ViewBinding {

  @NonNull
  public final View rootView;

  @NonNull
  public final ImageButton addTempoButton;

  @NonNull
  public final ImageButton subTempoButton;

  @NonNull
  public final TextView title;

  public AddSubPreferenceViewBinding(@NonNull View rootView,
      @NonNull ImageButton addTempoButton, @NonNull ImageButton subTempoButton,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.addTempoButton = addTempoButton;
    this.subTempoButton = subTempoButton;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AddSubPreferenceViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is mandatory because inflation attaches into it and bind then uses it as the
    // root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // With a non-null root and no attach flag, LayoutInflater adds the inflated content to parent,
    // so the buttons and title end up as descendants of parent.
    inflater.inflate(R.layout.add_sub_preference_view, parent);
    return bind(parent);
  }

  @NonNull
  public static AddSubPreferenceViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.add_tempo_bt;
      ImageButton addTempoButton = ViewBindings.findChildViewById(rootView, id);
      if (addTempoButton == null) {
        break missingId;
      }

      id = R.id.sub_tempo_bt;
      ImageButton subTempoButton = ViewBindings.findChildViewById(rootView, id);
      if (subTempoButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // No cast on rootView, so bind accepts any View whose subtree holds the three ids.
      return new AddSubPreferenceViewBinding(rootView, addTempoButton, subTempoButton, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
