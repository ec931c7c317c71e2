/*
 * Binds the keyboard_record_list_item layout to typed fields so callers can reach its menu button,
 * share button and title without their own lookups. Both inflate forms build the view tree and
 * pass its root to bind, which finds each child under that root in a fixed order and wraps them in
 * one holder whose fields are final. The root is stored twice, as rootView and as itemLayout, and
 * both refer to the same RelativeLayout.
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

public final class KeyboardRecordListItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView menuBtn;

  @NonNull
  public final RelativeLayout itemLayout;

  @NonNull
  public final ImageView shareBtn;

  @NonNull
  public final TextView title;

  public KeyboardRecordListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView menuBtn, @NonNull RelativeLayout itemLayout,
      @NonNull ImageView shareBtn, @NonNull TextView title) {
    this.rootView = rootView;
    this.menuBtn = menuBtn;
    this.itemLayout = itemLayout;
    this.shareBtn = shareBtn;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KeyboardRecordListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KeyboardRecordListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply only layout params, and the root is
    // added by hand below, so the method returns the item root whichever path is taken; with
    // attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.keyboard_record_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KeyboardRecordListItemBinding bind(@NonNull View rootView) {
    // id holds the current lookup so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.menu_btn;
      ImageView menuBtn = ViewBindings.findChildViewById(rootView, id);
      if (menuBtn == null) {
        break missingId;
      }

      // itemLayout is the root itself, not a child, so a root that is not a RelativeLayout fails
      // here with ClassCastException, though only after menu_btn has been found.
      RelativeLayout itemLayout = (RelativeLayout) rootView;

      id = R.id.share_btn;
      ImageView shareBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareBtn == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new KeyboardRecordListItemBinding((RelativeLayout) rootView, menuBtn, itemLayout,
          shareBtn, title);
    }
    // Lookups stop at the first absent view, so if menu_btn and title are both missing only
    // menu_btn is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
