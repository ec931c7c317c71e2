/*
 * Binds R.layout.filemanager_list_category_item, a RelativeLayout holding an ImageView and a
 * TextView that are exposed as filemanagerCategoryIcon and filemanagerCategoryName. The
 * three-argument inflate passes parent so the root gets the parent's kind of layout params, then
 * calls bind. bind finds both children or throws naming the first ID that is absent.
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

public final class FilemanagerListCategoryItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView filemanagerCategoryIcon;

  @NonNull
  public final TextView filemanagerCategoryName;

  public FilemanagerListCategoryItemBinding(@NonNull RelativeLayout rootView,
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

  /**
   * No parent is passed, so the item's layout_ attributes do not become LayoutParams and the
   * returned root is not attached anywhere.
   */
  @NonNull
  public static FilemanagerListCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilemanagerListCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.filemanager_list_category_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The icon is checked before the name, so a layout missing both reports
   * filemanager_category_icon.
   */
  @NonNull
  public static FilemanagerListCategoryItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the exception naming its ID.
    int id;
    missingId: {
      id = R.id.filemanager_category_icon;
      ImageView filemanagerCategoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (filemanagerCategoryIcon == null) {
        break missingId;
      }

      id = R.id.filemanager_category_name;
      TextView filemanagerCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (filemanagerCategoryName == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails with ClassCastException here, after both
      // children have been found.
      return new FilemanagerListCategoryItemBinding((RelativeLayout) rootView,
          filemanagerCategoryIcon, filemanagerCategoryName);
    }
    // The name is resolved through rootView's resources, so the message shows the full
    // package:id/entry form of the missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
