/*
 * Holds typed references to the views of the cs_xpopup_vip_open_remind layout, which are two text
 * views and three image views under a ConstraintLayout root. An instance comes from inflate, which
 * inflates the layout and delegates to bind, or from bind called directly on an existing root.
 * bind looks up the children in field order and builds the binding only once all five are present.
 * Otherwise it throws, naming the first absent id.
 */
package com.elvivan.module.auth.databinding;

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

import com.elvivan.module.auth.R;

public final class CsXpopupVipOpenRemindBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView remindContent;

  @NonNull
  public final AppCompatTextView startFree;

  @NonNull
  public final AppCompatImageView vipBackImage;

  @NonNull
  public final AppCompatImageView vipOpen;

  @NonNull
  public final AppCompatImageView xpopupClose;

  /**
   * Takes the views as given. Going through bind is what ensures none of them is null.
   */
  public CsXpopupVipOpenRemindBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView remindContent, @NonNull AppCompatTextView startFree,
      @NonNull AppCompatImageView vipBackImage, @NonNull AppCompatImageView vipOpen,
      @NonNull AppCompatImageView xpopupClose) {
    this.rootView = rootView;
    this.remindContent = remindContent;
    this.startFree = startFree;
    this.vipBackImage = vipBackImage;
    this.vipOpen = vipOpen;
    this.xpopupClose = xpopupClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CsXpopupVipOpenRemindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CsXpopupVipOpenRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent to get its layout params, but the inflater does not
    // attach it. Attaching is the separate addView step, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.cs_xpopup_vip_open_remind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CsXpopupVipOpenRemindBinding bind(@NonNull View rootView) {
    int id;
    // A lookup that returns null breaks out of the block while id still holds that lookup's id.
    // For example, a missing vip_open leaves id at R.id.vip_open, and xpopup_close is never
    // searched.
    missingId: {
      id = R.id.remind_content;
      AppCompatTextView remindContent = ViewBindings.findChildViewById(rootView, id);
      if (remindContent == null) {
        break missingId;
      }

      id = R.id.start_free;
      AppCompatTextView startFree = ViewBindings.findChildViewById(rootView, id);
      if (startFree == null) {
        break missingId;
      }

      id = R.id.vip_back_image;
      AppCompatImageView vipBackImage = ViewBindings.findChildViewById(rootView, id);
      if (vipBackImage == null) {
        break missingId;
      }

      id = R.id.vip_open;
      AppCompatImageView vipOpen = ViewBindings.findChildViewById(rootView, id);
      if (vipOpen == null) {
        break missingId;
      }

      id = R.id.xpopup_close;
      AppCompatImageView xpopupClose = ViewBindings.findChildViewById(rootView, id);
      if (xpopupClose == null) {
        break missingId;
      }

      return new CsXpopupVipOpenRemindBinding((ConstraintLayout) rootView, remindContent, startFree,
          vipBackImage, vipOpen, xpopupClose);
    }
    // getResourceName turns the numeric id into its full resource name for the message, and it
    // throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
