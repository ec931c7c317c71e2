/*
 * Binds a layout whose views are inflated straight into a parent the caller supplies. inflate adds
 * the layout's views to that parent, and bind then looks up the icon, the selection sign and the
 * title under it. The resulting binding keeps the parent as its root, so getRoot returns the
 * container the caller passed in rather than a new view.
 */
package com.fendavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendavo.app.R;

public final class LearnmodeSettingItemViewBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView settingItemIcon;

  @NonNull
  public final ImageView settingItemSelectSign;

  @NonNull
  public final TextView settingItemTitle;

  public LearnmodeSettingItemViewBinding(@NonNull View rootView, @NonNull ImageView settingItemIcon,
      @NonNull ImageView settingItemSelectSign, @NonNull TextView settingItemTitle) {
    this.rootView = rootView;
    this.settingItemIcon = settingItemIcon;
    this.settingItemSelectSign = settingItemSelectSign;
    this.settingItemTitle = settingItemTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LearnmodeSettingItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected here at runtime, because the non-null annotation does not by
    // itself stop a null argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the views to parent, and bind searches that same parent,
    // so the lookups can only succeed after this call has run.
    inflater.inflate(R.layout.learnmode_setting_item_view, parent);
    return bind(parent);
  }

  @NonNull
  public static LearnmodeSettingItemViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before testing the result, so breaking out leaves id naming
    // the first view not found; if the icon exists but the selection sign does not, the message
    // names setting_item_select_sign.
    missingId: {
      id = R.id.setting_item_icon;
      ImageView settingItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingItemIcon == null) {
        break missingId;
      }

      id = R.id.setting_item_select_sign;
      ImageView settingItemSelectSign = ViewBindings.findChildViewById(rootView, id);
      if (settingItemSelectSign == null) {
        break missingId;
      }

      id = R.id.setting_item_title;
      TextView settingItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingItemTitle == null) {
        break missingId;
      }

      return new LearnmodeSettingItemViewBinding(rootView, settingItemIcon, settingItemSelectSign,
          settingItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
