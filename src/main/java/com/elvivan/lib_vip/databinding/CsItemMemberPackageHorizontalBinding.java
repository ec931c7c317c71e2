/*
 * Binds the views of the cs_item_member_package_horizontal layout to final fields on one instance.
 * inflate creates the layout and passes its root to bind. bind finds each child by resource ID in
 * a fixed order and throws on the first one absent; otherwise it hands all views plus the cast
 * root to the constructor. No state beyond these references is kept, and getRoot returns the
 * top-level ConstraintLayout.
 */
package com.elvivan.lib_vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvivan.lib_common_new.widget.LightingAnimationView;
import com.elvivan.lib_vip.R;

/**
 * Class containing named references to the views in
 * {@code cs_item_member_package_horizontal.xml}.
 */
public final class CsItemMemberPackageHorizontalBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView countDownText;

  @NonNull
  public final ConstraintLayout descLayout;

  @NonNull
  public final ConstraintLayout discountInfo;

  @NonNull
  public final AppCompatImageView jiantou;

  /**
   * Typed only as View, so methods of a more specific class need a cast.
   */
  @NonNull
  public final View layoutBorad;

  @NonNull
  public final LightingAnimationView lightingAnimationView;

  @NonNull
  public final AppCompatTextView packageDiscountPrice;

  @NonNull
  public final AppCompatTextView packageLabel;

  @NonNull
  public final ConstraintLayout packageLayout;

  @NonNull
  public final AppCompatTextView packageTime;

  @NonNull
  public final AppCompatTextView upgradeText;

  /**
   * Performs no checks; only bind verifies that each view exists. The argument order in bind must
   * match this parameter list, because several parameters share the AppCompatTextView or
   * ConstraintLayout type and a swap would still compile.
   */
  public CsItemMemberPackageHorizontalBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView countDownText, @NonNull ConstraintLayout descLayout,
      @NonNull ConstraintLayout discountInfo, @NonNull AppCompatImageView jiantou,
      @NonNull View layoutBorad, @NonNull LightingAnimationView lightingAnimationView,
      @NonNull AppCompatTextView packageDiscountPrice, @NonNull AppCompatTextView packageLabel,
      @NonNull ConstraintLayout packageLayout, @NonNull AppCompatTextView packageTime,
      @NonNull AppCompatTextView upgradeText) {
    this.rootView = rootView;
    this.countDownText = countDownText;
    this.descLayout = descLayout;
    this.discountInfo = discountInfo;
    this.jiantou = jiantou;
    this.layoutBorad = layoutBorad;
    this.lightingAnimationView = lightingAnimationView;
    this.packageDiscountPrice = packageDiscountPrice;
    this.packageLabel = packageLabel;
    this.packageLayout = packageLayout;
    this.packageTime = packageTime;
    this.upgradeText = upgradeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind cast from its argument.
    return rootView;
  }

  @NonNull
  public static CsItemMemberPackageHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not turned into LayoutParams
    // until it is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CsItemMemberPackageHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only; with attach set to true, inflate would return the
    // parent instead of this root.
    View root = inflater.inflate(R.layout.cs_item_member_package_horizontal, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CsItemMemberPackageHorizontalBinding bind(@NonNull View rootView) {
    // Leaving this block early means a required view is missing; id holds its resource ID.
    int id;
    // Every break jumps to the error path after the block; a full pass returns from inside it.
    missingId: {
      // Lookups stop at the first miss, so only that view is named. For example, with
      // count_down_text present and desc_layout absent, id holds R.id.desc_layout at the break.
      // findChildViewById searches only descendants of the root and returns null when none has the
      // ID.
      id = R.id.count_down_text;
      AppCompatTextView countDownText = ViewBindings.findChildViewById(rootView, id);
      if (countDownText == null) {
        break missingId;
      }

      id = R.id.desc_layout;
      ConstraintLayout descLayout = ViewBindings.findChildViewById(rootView, id);
      if (descLayout == null) {
        break missingId;
      }

      id = R.id.discount_info;
      ConstraintLayout discountInfo = ViewBindings.findChildViewById(rootView, id);
      if (discountInfo == null) {
        break missingId;
      }

      id = R.id.jiantou;
      AppCompatImageView jiantou = ViewBindings.findChildViewById(rootView, id);
      if (jiantou == null) {
        break missingId;
      }

      id = R.id.layout_borad;
      View layoutBorad = ViewBindings.findChildViewById(rootView, id);
      if (layoutBorad == null) {
        break missingId;
      }

      id = R.id.lighting_animation_view;
      LightingAnimationView lightingAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (lightingAnimationView == null) {
        break missingId;
      }

      id = R.id.package_discount_price;
      AppCompatTextView packageDiscountPrice = ViewBindings.findChildViewById(rootView, id);
      if (packageDiscountPrice == null) {
        break missingId;
      }

      id = R.id.package_label;
      AppCompatTextView packageLabel = ViewBindings.findChildViewById(rootView, id);
      if (packageLabel == null) {
        break missingId;
      }

      id = R.id.package_layout;
      ConstraintLayout packageLayout = ViewBindings.findChildViewById(rootView, id);
      if (packageLayout == null) {
        break missingId;
      }

      id = R.id.package_time;
      AppCompatTextView packageTime = ViewBindings.findChildViewById(rootView, id);
      if (packageTime == null) {
        break missingId;
      }

      id = R.id.upgrade_text;
      AppCompatTextView upgradeText = ViewBindings.findChildViewById(rootView, id);
      if (upgradeText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout; it runs only
      // after all eleven lookups succeed.
      return new CsItemMemberPackageHorizontalBinding((ConstraintLayout) rootView, countDownText,
          descLayout, discountInfo, jiantou, layoutBorad, lightingAnimationView,
          packageDiscountPrice, packageLabel, packageLayout, packageTime, upgradeText);
    }
    // getResourceName converts the ID into its package:type/entry form so the message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
