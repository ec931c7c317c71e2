/*
 * Binds the popup_options_list layout, whose only required child is a LinearLayout container under
 * a ConstraintLayout root. With a single view to check, bind needs no labeled block: it looks the
 * id up once and either throws with the id's resource name or returns the binding.
 */
package com.fendavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendavo.app.R;

public final class PopupOptionsListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout optionsListContainer;

  public PopupOptionsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout optionsListContainer) {
    this.rootView = rootView;
    this.optionsListContainer = optionsListContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupOptionsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupOptionsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_options_list, parent, false);
    // The root is added here rather than by the inflater so that bind receives the inflated root
    // itself.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupOptionsListBinding bind(@NonNull View rootView) {
    int id = R.id.options_list_container;
    LinearLayout optionsListContainer = ViewBindings.findChildViewById(rootView, id);
    // A null result means the id is absent under the given root; the message names it, for example
    // ending in id/options_list_container.
    if (optionsListContainer == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new PopupOptionsListBinding((ConstraintLayout) rootView, optionsListContainer);
  }
}
