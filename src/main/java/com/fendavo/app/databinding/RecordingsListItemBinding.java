/*
 * Binds an inflated recordings_list_item layout: a RelativeLayout root with menu and share image
 * views and a title. bind looks up the three children by ID. It also exposes the root a second
 * time as recordingsListItem, so two fields refer to the same view. inflate is the usual entry
 * point; bind alone works on a view tree that was already inflated.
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

public final class RecordingsListItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ImageView menuButton;

  /**
   * The same object as rootLayout. It is the root itself, not a looked-up child.
   */
  @NonNull
  public final RelativeLayout recordingsListItem;

  @NonNull
  public final ImageView shareButton;

  @NonNull
  public final TextView title;

  public RecordingsListItemBinding(@NonNull RelativeLayout rootLayout,
      @NonNull ImageView menuButton, @NonNull RelativeLayout recordingsListItem,
      @NonNull ImageView shareButton, @NonNull TextView title) {
    this.rootLayout = rootLayout;
    this.menuButton = menuButton;
    this.recordingsListItem = recordingsListItem;
    this.shareButton = shareButton;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static RecordingsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordingsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only shapes layout params. Attaching is the explicit
    // step below and needs a non-null parent.
    View root = inflater.inflate(R.layout.recordings_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordingsListItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up ID so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.menu_btn;
      ImageView menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      // No lookup is needed because this view is the root, so id still holds menu_btn and this
      // step never leads to the error path. A root that is not a RelativeLayout throws
      // ClassCastException here, before share_btn is searched.
      RelativeLayout recordingsListItem = (RelativeLayout) rootView;

      id = R.id.share_btn;
      ImageView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new RecordingsListItemBinding((RelativeLayout) rootView, menuButton,
          recordingsListItem, shareButton, title);
    }
    // Reached only via a break. At that point id holds menu_btn, share_btn or title, whichever was
    // the first one not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
