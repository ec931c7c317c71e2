/*
 * Binds the csvip_xpopup_intgeral_pay layout and exposes an XRecyclerView, the aliPay and wxPay
 * LinearLayoutCompat views, the singleAliPay and singleWxPay ConstraintLayout views and three text
 * views. bind requires all eight children, so a layout that drops any of them cannot be bound
 * here.
 */
package com.elvivan.lib_vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvivan.lib_vip.R;

import me.charity.core.frame.XRecyclerView;

public final class CsvipXpopupIntgeralPayBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final LinearLayoutCompat aliPay;

  @NonNull
  public final AppCompatTextView bottomText;

  @NonNull
  public final AppCompatTextView purchaseDetails;

  /**
   * XRecyclerView comes from the me.charity.core.frame package; the binding only stores it, and
   * any adapter setup is left to the caller.
   */
  @NonNull
  public final XRecyclerView recyclerView;

  /**
   * A ConstraintLayout child that is distinct from root: root is the bound view itself, while this
   * one is found by id below it.
   */
  @NonNull
  public final ConstraintLayout singleAliPay;

  @NonNull
  public final ConstraintLayout singleWxPay;

  @NonNull
  public final AppCompatTextView startPay;

  @NonNull
  public final LinearLayoutCompat wxPay;

  public CsvipXpopupIntgeralPayBinding(@NonNull ConstraintLayout root,
      @NonNull LinearLayoutCompat aliPay, @NonNull AppCompatTextView bottomText,
      @NonNull AppCompatTextView purchaseDetails, @NonNull XRecyclerView recyclerView,
      @NonNull ConstraintLayout singleAliPay, @NonNull ConstraintLayout singleWxPay,
      @NonNull AppCompatTextView startPay, @NonNull LinearLayoutCompat wxPay) {
    this.root = root;
    this.aliPay = aliPay;
    this.bottomText = bottomText;
    this.purchaseDetails = purchaseDetails;
    this.recyclerView = recyclerView;
    this.singleAliPay = singleAliPay;
    this.singleWxPay = singleWxPay;
    this.startPay = startPay;
    this.wxPay = wxPay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static CsvipXpopupIntgeralPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CsvipXpopupIntgeralPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only shapes the root's layout params; attachToParent true needs a
    // non-null parent for the addView below.
    View root = inflater.inflate(R.layout.csvip_xpopup_intgeral_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CsvipXpopupIntgeralPayBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so the error after a break names that view.
    int id;
    missingId: {
      id = R.id.ali_pay;
      LinearLayoutCompat aliPay = ViewBindings.findChildViewById(rootView, id);
      if (aliPay == null) {
        break missingId;
      }

      id = R.id.bottom_text;
      AppCompatTextView bottomText = ViewBindings.findChildViewById(rootView, id);
      if (bottomText == null) {
        break missingId;
      }

      id = R.id.purchase_details;
      AppCompatTextView purchaseDetails = ViewBindings.findChildViewById(rootView, id);
      if (purchaseDetails == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // The generic lookup casts to XRecyclerView; a view of another class with this id would
      // throw ClassCastException here instead of taking the null path.
      XRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.single_ali_pay;
      ConstraintLayout singleAliPay = ViewBindings.findChildViewById(rootView, id);
      if (singleAliPay == null) {
        break missingId;
      }

      id = R.id.single_wx_pay;
      ConstraintLayout singleWxPay = ViewBindings.findChildViewById(rootView, id);
      if (singleWxPay == null) {
        break missingId;
      }

      id = R.id.start_pay;
      AppCompatTextView startPay = ViewBindings.findChildViewById(rootView, id);
      if (startPay == null) {
        break missingId;
      }

      id = R.id.wx_pay;
      LinearLayoutCompat wxPay = ViewBindings.findChildViewById(rootView, id);
      if (wxPay == null) {
        break missingId;
      }

      // All eight lookups succeeded; the root cast requires a ConstraintLayout at the top of the
      // layout.
      return new CsvipXpopupIntgeralPayBinding((ConstraintLayout) rootView, aliPay, bottomText,
          purchaseDetails, recyclerView, singleAliPay, singleWxPay, startPay, wxPay);
    }
    // For example, with wx_pay absent every earlier view is found and dropped, and the message
    // ends with id/wx_pay.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
