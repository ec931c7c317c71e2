/*
 * Binds learnmode_setting_childview_vertical into a caller-given parent, using the same five ids
 * and field types as LearnmodeSettingChildviewBinding. inflate places the layout's views inside
 * parent and then binds parent itself, so getRoot returns that parent. bind checks the ids in a
 * fixed order and fails with a NullPointerException naming the first one it cannot find.
 */
package com.fendavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendavo.app.R;
import com.fendavo.app.learn.LearnModeSettingItemView;

public final class LearnmodeSettingChildviewVerticalBinding implements ViewBinding {
  /**
   * Typed as a plain View because it holds the caller's parent, or whatever view is passed to
   * bind, rather than a root from this layout.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final LearnModeSettingItemView settingItem1;

  @NonNull
  public final LearnModeSettingItemView settingItem2;

  @NonNull
  public final LearnModeSettingItemView settingItem3;

  @NonNull
  public final TextView settingProDesc;

  @NonNull
  public final TextView settingProTitle;

  /**
   * Takes the views as given; presence is verified only in bind.
   */
  public LearnmodeSettingChildviewVerticalBinding(@NonNull View rootView,
      @NonNull LearnModeSettingItemView settingItem1,
      @NonNull LearnModeSettingItemView settingItem2,
      @NonNull LearnModeSettingItemView settingItem3, @NonNull TextView settingProDesc,
      @NonNull TextView settingProTitle) {
    this.rootView = rootView;
    this.settingItem1 = settingItem1;
    this.settingItem2 = settingItem2;
    this.settingItem3 = settingItem3;
    this.settingProDesc = settingProDesc;
    this.settingProTitle = settingProTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LearnmodeSettingChildviewVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Runtime check despite NonNull; the views are inflated straight into parent, so it must
    // exist.
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // With a non-null root the two-argument inflate attaches, making the new views children of
    // parent.
    inflater.inflate(R.layout.learnmode_setting_childview_vertical, parent);
    // The lookups run over all of parent's descendants, including any views it already had.
    return bind(parent);
  }

  @NonNull
  public static LearnmodeSettingChildviewVerticalBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each lookup writes its id first, so the id left after a break names the missing view.
    missingId: {
      id = R.id.setting_item_1;
      LearnModeSettingItemView settingItem1 = ViewBindings.findChildViewById(rootView, id);
      if (settingItem1 == null) {
        break missingId;
      }

      id = R.id.setting_item_2;
      LearnModeSettingItemView settingItem2 = ViewBindings.findChildViewById(rootView, id);
      if (settingItem2 == null) {
        break missingId;
      }

      id = R.id.setting_item_3;
      LearnModeSettingItemView settingItem3 = ViewBindings.findChildViewById(rootView, id);
      if (settingItem3 == null) {
        break missingId;
      }

      id = R.id.setting_pro_desc;
      TextView settingProDesc = ViewBindings.findChildViewById(rootView, id);
      if (settingProDesc == null) {
        break missingId;
      }

      id = R.id.setting_pro_title;
      TextView settingProTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingProTitle == null) {
        break missingId;
      }

      // rootView goes in uncast, matching the View field.
      return new LearnmodeSettingChildviewVerticalBinding(rootView, settingItem1, settingItem2,
          settingItem3, settingProDesc, settingProTitle);
    }
    // The message uses the package:type/entry name from getResourceName rather than the raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
