/*
 * Binds a two-view row, an image and a text view under a LinearLayout root, so callers can set the
 * icon and title without ID lookups. Either inflate overload builds the row and hands its root to
 * bind. bind resolves both children or throws a NullPointerException naming the first absent one.
 */
package com.fendavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendavo.app.R;

public final class ItemOptionsListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView optionsListItemIcon;

  @NonNull
  public final AppCompatTextView optionsListItemTitle;

  public ItemOptionsListBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView optionsListItemIcon,
      @NonNull AppCompatTextView optionsListItemTitle) {
    this.rootView = rootView;
    this.optionsListItemIcon = optionsListItemIcon;
    this.optionsListItemTitle = optionsListItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOptionsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOptionsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; a parent given here only sets the root's layout params,
    // and addView attaches it when requested.
    View root = inflater.inflate(R.layout.item_options_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOptionsListBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID of the view being searched, so if the icon is found but the title is
    // not, the message names options_list_item_title.
    missingId: {
      id = R.id.options_list_item_icon;
      AppCompatImageView optionsListItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (optionsListItemIcon == null) {
        break missingId;
      }

      id = R.id.options_list_item_title;
      AppCompatTextView optionsListItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (optionsListItemTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ItemOptionsListBinding((LinearLayout) rootView, optionsListItemIcon,
          optionsListItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
