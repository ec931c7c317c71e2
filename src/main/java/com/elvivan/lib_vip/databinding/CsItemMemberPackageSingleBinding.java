/*
 * Wraps the view tree of layout cs_item_member_package_single in an object holding typed, non-null
 * references to its root ConstraintLayout and eight child views, so callers read fields instead of
 * searching the tree. Both inflate overloads end in bind. bind resolves every child once by
 * resource ID and either returns a fully populated binding or throws. The fields are final and are
 * never looked up again, so they stay tied to the tree that was bound even if it is later changed.
 */
package com.elvivan.lib_vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvivan.lib_common_new.widget.LightingAnimationView;
import com.elvivan.lib_vip.R;

/**
 * Instances cannot change after construction: the constructor only stores its nine arguments and
 * does no lookups or checks of its own, so a binding built directly holds whatever views are
 * passed in.
 */
public final class CsItemMemberPackageSingleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView countDownText;

  @NonNull
  public final AppCompatTextView discountInfo;

  @NonNull
  public final LightingAnimationView lightingAnimationView;

  @NonNull
  public final AppCompatTextView packageDiscountPrice;

  @NonNull
  public final AppCompatTextView packageLabel;

  @NonNull
  public final ConstraintLayout packageLayout;

  @NonNull
  public final AppCompatTextView packageOriginPrice;

  @NonNull
  public final AppCompatTextView packageTime;

  public CsItemMemberPackageSingleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView countDownText, @NonNull AppCompatTextView discountInfo,
      @NonNull LightingAnimationView lightingAnimationView,
      @NonNull AppCompatTextView packageDiscountPrice, @NonNull AppCompatTextView packageLabel,
      @NonNull ConstraintLayout packageLayout, @NonNull AppCompatTextView packageOriginPrice,
      @NonNull AppCompatTextView packageTime) {
    this.rootView = rootView;
    this.countDownText = countDownText;
    this.discountInfo = discountInfo;
    this.lightingAnimationView = lightingAnimationView;
    this.packageDiscountPrice = packageDiscountPrice;
    this.packageLabel = packageLabel;
    this.packageLayout = packageLayout;
    this.packageOriginPrice = packageOriginPrice;
    this.packageTime = packageTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the exact view that bind received, cast to ConstraintLayout; it is the top of the
    // inflated tree rather than one of the child fields such as packageLayout.
    return rootView;
  }

  @NonNull
  public static CsItemMemberPackageSingleBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's XML layout attributes are not resolved against any
    // container and the returned view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CsItemMemberPackageSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false even when attachToParent is true; the parent is still passed so
    // that LayoutInflater builds the root's layout parameters from it, and attaching happens
    // separately below.
    View root = inflater.inflate(R.layout.cs_item_member_package_single, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, or addView throws a
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CsItemMemberPackageSingleBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path while id still
    // holds the ID that was just tried; only the return inside the block skips the throw.
    missingId: {
      // Lookups run in this fixed order, so if both count_down_text and package_time are absent
      // the exception names count_down_text.
      id = R.id.count_down_text;
      // findChildViewById searches only below rootView, so a root that itself carried this ID
      // would not satisfy the lookup.
      AppCompatTextView countDownText = ViewBindings.findChildViewById(rootView, id);
      if (countDownText == null) {
        break missingId;
      }

      id = R.id.discount_info;
      AppCompatTextView discountInfo = ViewBindings.findChildViewById(rootView, id);
      if (discountInfo == null) {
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

      id = R.id.package_origin_price;
      AppCompatTextView packageOriginPrice = ViewBindings.findChildViewById(rootView, id);
      if (packageOriginPrice == null) {
        break missingId;
      }

      id = R.id.package_time;
      AppCompatTextView packageTime = ViewBindings.findChildViewById(rootView, id);
      if (packageTime == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a ConstraintLayout, even
      // when every child was found.
      return new CsItemMemberPackageSingleBinding((ConstraintLayout) rootView, countDownText,
          discountInfo, lightingAnimationView, packageDiscountPrice, packageLabel, packageLayout,
          packageOriginPrice, packageTime);
    }
    // getResourceName returns the full package:type/entry form, so a missing package_time is
    // reported with the id/package_time entry prefixed by its package.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
