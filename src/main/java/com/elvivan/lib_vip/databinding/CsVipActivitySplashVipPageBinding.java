/*
 * Binds layout cs_vip_activity_splash_vip_page, exposing its ConstraintLayout root and nine child
 * views as final fields. Among them are text and image views, a plain View for the agreement
 * checkbox, and a VideoView. inflate creates the tree and passes it to bind, which resolves each
 * child by ID in a fixed order and either constructs the binding or throws naming the first absent
 * view. The binding only keeps these references; any listeners or content come from whoever uses
 * the fields.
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

import com.elvivan.lib_common_new.widget.video.VideoView;
import com.elvivan.lib_vip.R;

/**
 * The constructor accepts any views and does not verify them, so only bind guarantees the fields
 * match the layout's IDs.
 */
public final class CsVipActivitySplashVipPageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView content;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatImageView pageFinish;

  @NonNull
  public final AppCompatTextView paymentAgreement;

  /**
   * Declared as plain View, so the checkbox can be any view class in the layout.
   */
  @NonNull
  public final View paymentAgreementCheckbox;

  @NonNull
  public final AppCompatImageView paymentAgreementDesc;

  @NonNull
  public final AppCompatTextView showPrice;

  @NonNull
  public final AppCompatTextView startPay;

  /**
   * VideoView here is the class imported from com.elvivan.lib_common_new.widget.video, not
   * android.widget.VideoView.
   */
  @NonNull
  public final VideoView video;

  public CsVipActivitySplashVipPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView content, @NonNull AppCompatImageView image,
      @NonNull AppCompatImageView pageFinish, @NonNull AppCompatTextView paymentAgreement,
      @NonNull View paymentAgreementCheckbox, @NonNull AppCompatImageView paymentAgreementDesc,
      @NonNull AppCompatTextView showPrice, @NonNull AppCompatTextView startPay,
      @NonNull VideoView video) {
    this.rootView = rootView;
    this.content = content;
    this.image = image;
    this.pageFinish = pageFinish;
    this.paymentAgreement = paymentAgreement;
    this.paymentAgreementCheckbox = paymentAgreementCheckbox;
    this.paymentAgreementDesc = paymentAgreementDesc;
    this.showPrice = showPrice;
    this.startPay = startPay;
    this.video = video;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CsVipActivitySplashVipPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's XML layout attributes are not applied against a
    // container and the view stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CsVipActivitySplashVipPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used to create the root's layout parameters; attachToRoot stays false and
    // attachment is left to the branch below.
    View root = inflater.inflate(R.layout.cs_vip_activity_splash_vip_page, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent throws NullPointerException here before any child
      // lookup.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CsVipActivitySplashVipPageBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // Each null check below breaks out of this labeled block to the error path, leaving the ID
    // that failed in id; only the final return avoids that path.
    missingId: {
      // content is looked up first, so if content and video are both absent the exception names
      // content.
      id = R.id.content;
      AppCompatTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.page_finish;
      AppCompatImageView pageFinish = ViewBindings.findChildViewById(rootView, id);
      if (pageFinish == null) {
        break missingId;
      }

      id = R.id.payment_agreement;
      AppCompatTextView paymentAgreement = ViewBindings.findChildViewById(rootView, id);
      if (paymentAgreement == null) {
        break missingId;
      }

      id = R.id.payment_agreement_checkbox;
      // Found as a plain View, so no class check is made for this ID beyond the view existing.
      View paymentAgreementCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (paymentAgreementCheckbox == null) {
        break missingId;
      }

      id = R.id.payment_agreement_desc;
      AppCompatImageView paymentAgreementDesc = ViewBindings.findChildViewById(rootView, id);
      if (paymentAgreementDesc == null) {
        break missingId;
      }

      id = R.id.show_price;
      AppCompatTextView showPrice = ViewBindings.findChildViewById(rootView, id);
      if (showPrice == null) {
        break missingId;
      }

      id = R.id.start_pay;
      AppCompatTextView startPay = ViewBindings.findChildViewById(rootView, id);
      if (startPay == null) {
        break missingId;
      }

      id = R.id.video;
      // video is checked last, so it is named only when every earlier lookup succeeded.
      VideoView video = ViewBindings.findChildViewById(rootView, id);
      if (video == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout, even
      // after all nine children were found.
      return new CsVipActivitySplashVipPageBinding((ConstraintLayout) rootView, content, image,
          pageFinish, paymentAgreement, paymentAgreementCheckbox, paymentAgreementDesc, showPrice,
          startPay, video);
    }
    // Maps the numeric ID left in id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
