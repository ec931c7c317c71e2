/*
 * Binds the find_midi_list__item row layout: a RelativeLayout root with an icon ImageView and a
 * name TextView. Instances come from bind, called directly or after either inflate overload. All
 * fields are final, so they stay fixed for the binding's lifetime.
 */
package com.fendavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendavo.app.R;

public final class FindMidiListItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView filemanagerCategoryIcon;

  @NonNull
  public final TextView filemanagerCategoryName;

  public FindMidiListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView filemanagerCategoryIcon, @NonNull TextView filemanagerCategoryName) {
    this.rootView = rootView;
    this.filemanagerCategoryIcon = filemanagerCategoryIcon;
    this.filemanagerCategoryName = filemanagerCategoryName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FindMidiListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the inflated row carries no parent-specific layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FindMidiListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.find_midi_list__item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FindMidiListItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.filemanager_category_icon;
      // The icon is checked before the name, so if both are missing the exception names
      // filemanager_category_icon.
      ImageView filemanagerCategoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (filemanagerCategoryIcon == null) {
        break missingId;
      }

      id = R.id.filemanager_category_name;
      TextView filemanagerCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (filemanagerCategoryName == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout root is not a RelativeLayout.
      return new FindMidiListItemBinding((RelativeLayout) rootView, filemanagerCategoryIcon,
          filemanagerCategoryName);
    }
    // id holds whichever lookup failed. getResourceName turns it into a readable resource name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
