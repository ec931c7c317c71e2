/*
 * Binds the activity_member_center layout, a ConstraintLayout root with fifteen required children,
 * among them a BannerViewPager, an XRecyclerView, pay-method containers, a payment agreement row,
 * and the start_pay text inside cl_start_pay. inflate builds the views and bind looks each child
 * up by id in a fixed order, returning a binding only when all fifteen are found. The first
 * missing child ends the search with a NullPointerException naming its id, so a layout that drops
 * any of these views cannot be bound.
 */
package com.fendavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendavo.app.R;
import com.zhpan.bannerview.BannerViewPager;

import me.charity.core.frame.XRecyclerView;

public final class ActivityMemberCenterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat aliPayContainer;

  /**
   * BannerViewPager comes from the com.zhpan library and XRecyclerView from me.charity.core; both
   * must sit in the layout under their ids.
   */
  @NonNull
  public final BannerViewPager bannerViewPager;

  @NonNull
  public final ConstraintLayout clStartPay;

  @NonNull
  public final AppCompatImageView jointMemberBanner;

  @NonNull
  public final AppCompatImageView pageFinish;

  @NonNull
  public final ConstraintLayout payMethodContainer;

  @NonNull
  public final AppCompatTextView paymentAgreement;

  /**
   * Typed as a plain View, so any widget under payment_agreement_checkbox satisfies the binding,
   * and callers needing a narrower type must cast it themselves.
   */
  @NonNull
  public final View paymentAgreementCheckbox;

  @NonNull
  public final LinearLayoutCompat paymentAgreementContainer;

  @NonNull
  public final AppCompatImageView paymentAgreementDesc;

  @NonNull
  public final XRecyclerView recyclerView;

  @NonNull
  public final LinearLayoutCompat singleAliPayContainer;

  @NonNull
  public final LinearLayoutCompat singleWxPayContainer;

  @NonNull
  public final AppCompatTextView startPay;

  @NonNull
  public final LinearLayoutCompat wxPayContainer;

  /**
   * Keeps each reference as passed, with no null checks; bind is the path that guarantees all
   * fifteen are present.
   */
  public ActivityMemberCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat aliPayContainer, @NonNull BannerViewPager bannerViewPager,
      @NonNull ConstraintLayout clStartPay, @NonNull AppCompatImageView jointMemberBanner,
      @NonNull AppCompatImageView pageFinish, @NonNull ConstraintLayout payMethodContainer,
      @NonNull AppCompatTextView paymentAgreement, @NonNull View paymentAgreementCheckbox,
      @NonNull LinearLayoutCompat paymentAgreementContainer,
      @NonNull AppCompatImageView paymentAgreementDesc, @NonNull XRecyclerView recyclerView,
      @NonNull LinearLayoutCompat singleAliPayContainer,
      @NonNull LinearLayoutCompat singleWxPayContainer, @NonNull AppCompatTextView startPay,
      @NonNull LinearLayoutCompat wxPayContainer) {
    this.rootView = rootView;
    this.aliPayContainer = aliPayContainer;
    this.bannerViewPager = bannerViewPager;
    this.clStartPay = clStartPay;
    this.jointMemberBanner = jointMemberBanner;
    this.pageFinish = pageFinish;
    this.payMethodContainer = payMethodContainer;
    this.paymentAgreement = paymentAgreement;
    this.paymentAgreementCheckbox = paymentAgreementCheckbox;
    this.paymentAgreementContainer = paymentAgreementContainer;
    this.paymentAgreementDesc = paymentAgreementDesc;
    this.recyclerView = recyclerView;
    this.singleAliPayContainer = singleAliPayContainer;
    this.singleWxPayContainer = singleWxPayContainer;
    this.startPay = startPay;
    this.wxPayContainer = wxPayContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMemberCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root starts with default layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMemberCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses parent only for layout params; attaching happens after inflation, and attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_member_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMemberCenterBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failure names the missing view.
    int id;
    missingId: {
      // Checks run in alphabetical id order, ali_pay_container first and wx_pay_container last, so
      // with several views absent the earliest in this order is reported.
      id = R.id.ali_pay_container;
      LinearLayoutCompat aliPayContainer = ViewBindings.findChildViewById(rootView, id);
      if (aliPayContainer == null) {
        break missingId;
      }

      id = R.id.banner_view_pager;
      // A view found under an id but of another type fails with ClassCastException here rather
      // than with the missing-view error.
      BannerViewPager bannerViewPager = ViewBindings.findChildViewById(rootView, id);
      if (bannerViewPager == null) {
        break missingId;
      }

      id = R.id.cl_start_pay;
      ConstraintLayout clStartPay = ViewBindings.findChildViewById(rootView, id);
      if (clStartPay == null) {
        break missingId;
      }

      id = R.id.joint_member_banner;
      AppCompatImageView jointMemberBanner = ViewBindings.findChildViewById(rootView, id);
      if (jointMemberBanner == null) {
        break missingId;
      }

      id = R.id.page_finish;
      AppCompatImageView pageFinish = ViewBindings.findChildViewById(rootView, id);
      if (pageFinish == null) {
        break missingId;
      }

      id = R.id.pay_method_container;
      ConstraintLayout payMethodContainer = ViewBindings.findChildViewById(rootView, id);
      if (payMethodContainer == null) {
        break missingId;
      }

      id = R.id.payment_agreement;
      AppCompatTextView paymentAgreement = ViewBindings.findChildViewById(rootView, id);
      if (paymentAgreement == null) {
        break missingId;
      }

      id = R.id.payment_agreement_checkbox;
      // Any view type passes here, unlike the typed lookups around it.
      View paymentAgreementCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (paymentAgreementCheckbox == null) {
        break missingId;
      }

      id = R.id.payment_agreement_container;
      LinearLayoutCompat paymentAgreementContainer = ViewBindings.findChildViewById(rootView, id);
      if (paymentAgreementContainer == null) {
        break missingId;
      }

      id = R.id.payment_agreement_desc;
      AppCompatImageView paymentAgreementDesc = ViewBindings.findChildViewById(rootView, id);
      if (paymentAgreementDesc == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      XRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.single_ali_pay_container;
      LinearLayoutCompat singleAliPayContainer = ViewBindings.findChildViewById(rootView, id);
      if (singleAliPayContainer == null) {
        break missingId;
      }

      id = R.id.single_wx_pay_container;
      LinearLayoutCompat singleWxPayContainer = ViewBindings.findChildViewById(rootView, id);
      if (singleWxPayContainer == null) {
        break missingId;
      }

      id = R.id.start_pay;
      AppCompatTextView startPay = ViewBindings.findChildViewById(rootView, id);
      if (startPay == null) {
        break missingId;
      }

      id = R.id.wx_pay_container;
      LinearLayoutCompat wxPayContainer = ViewBindings.findChildViewById(rootView, id);
      if (wxPayContainer == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; the fifteen children are passed in the same
      // order they were looked up.
      return new ActivityMemberCenterBinding((ConstraintLayout) rootView, aliPayContainer,
          bannerViewPager, clStartPay, jointMemberBanner, pageFinish, payMethodContainer,
          paymentAgreement, paymentAgreementCheckbox, paymentAgreementContainer,
          paymentAgreementDesc, recyclerView, singleAliPayContainer, singleWxPayContainer,
          startPay, wxPayContainer);
    }
    // Turns the numeric id into its full resource name, such as com.fendavo.app:id/start_pay, so
    // the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
