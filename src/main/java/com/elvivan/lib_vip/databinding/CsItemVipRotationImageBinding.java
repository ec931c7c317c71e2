/*
 * Binds layout cs_item_vip_rotation_image, whose root is a single RoundImageView, so no children
 * are searched and image and rootView refer to one object. inflate builds the view and bind casts
 * it; a root of any other type makes bind throw ClassCastException.
 */
package com.elvivan.lib_vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elvivan.lib_vip.R;

import me.charity.core.frame.RoundImageView;

public final class CsItemVipRotationImageBinding implements ViewBinding {
  @NonNull
  public final RoundImageView rootView;

  @NonNull
  public final RoundImageView image;

  public CsItemVipRotationImageBinding(@NonNull RoundImageView rootView,
      @NonNull RoundImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public RoundImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static CsItemVipRotationImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CsItemVipRotationImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; attachToParent instead triggers addView below, which throws if
    // the parent is null.
    View root = inflater.inflate(R.layout.cs_item_vip_rotation_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CsItemVipRotationImageBinding bind(@NonNull View rootView) {
    // Reached only when a caller ignores the @NonNull contract; it reports the null argument by
    // name instead of failing on the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view is itself the image view.
    RoundImageView image = (RoundImageView) rootView;

    // Passing the same view twice makes image and getRoot() interchangeable.
    return new CsItemVipRotationImageBinding(image, image);
  }
}
