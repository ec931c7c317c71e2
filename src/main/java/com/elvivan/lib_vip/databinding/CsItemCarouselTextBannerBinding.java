/*
 * Wraps the cs_item_carousel_text_banner layout, whose root, an AppCompatTextView, is its only
 * bound view, so bind needs no child lookups.
 */
package com.elvivan.lib_vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.elvivan.lib_vip.R;

/**
 * Class containing named references to the views in
 * {@code cs_item_carousel_text_banner.xml}.
 */
public final class CsItemCarouselTextBannerBinding implements ViewBinding {
  @NonNull
  public final AppCompatTextView rootView;

  /** The root text view again, referenced by its own ID. */
  @NonNull
  public final AppCompatTextView bannerText;

  /**
   * bind passes the same view for both arguments, so rootView and bannerText are interchangeable.
   */
  public CsItemCarouselTextBannerBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView bannerText) {
    this.rootView = rootView;
    this.bannerText = bannerText;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CsItemCarouselTextBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CsItemCarouselTextBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams; attaching here would make inflate return the parent
    // instead of the text view.
    View root = inflater.inflate(R.layout.cs_item_carousel_text_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CsItemCarouselTextBannerBinding bind(@NonNull View rootView) {
    // An explicit check, because @NonNull is not enforced at runtime; the message names the
    // parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is any other view type.
    AppCompatTextView view = (AppCompatTextView) rootView;

    return new CsItemCarouselTextBannerBinding(view, view);
  }
}
