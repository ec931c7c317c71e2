/*
 * Wraps a banner layout that is one AppCompatImageView, exposed both as rootView and as banner;
 * bind does no child lookups, only a null check and casts.
 */
package com.fendavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.fendavo.app.R;

public final class PaItemMemberCenterBannerBinding implements ViewBinding {
  @NonNull
  public final AppCompatImageView rootView;

  @NonNull
  public final AppCompatImageView banner;

  public PaItemMemberCenterBannerBinding(@NonNull AppCompatImageView rootView,
      @NonNull AppCompatImageView banner) {
    this.rootView = rootView;
    this.banner = banner;
  }

  @Override
  @NonNull
  public AppCompatImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static PaItemMemberCenterBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaItemMemberCenterBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pa_item_member_center_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaItemMemberCenterBannerBinding bind(@NonNull View rootView) {
    // The named null check stands in for the failure a child lookup would otherwise produce.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // banner is the root itself, so both fields hold the same view, and a root of any other type
    // fails this cast with ClassCastException.
    AppCompatImageView banner = (AppCompatImageView) rootView;

    return new PaItemMemberCenterBannerBinding((AppCompatImageView) rootView, banner);
  }
}
