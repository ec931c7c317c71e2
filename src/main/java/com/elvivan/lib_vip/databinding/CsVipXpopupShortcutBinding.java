/*
 * Holds typed references to the views of the cs_vip_xpopup_shortcut layout, so callers can reach
 * its text, layout, image and plain views without repeating lookups. A caller gets an instance
 * from either inflate overload, which inflates the layout and passes the root to bind, or calls
 * bind directly on a view already inflated from that layout. bind resolves all seventeen children
 * by ID, in a fixed order, before it builds anything, so every field of a binding it returns is
 * non-null. The fields are final and the class keeps no other state.
 */
package com.elvivan.lib_vip.databinding;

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

import com.elvivan.lib_vip.R;

public final class CsVipXpopupShortcutBinding implements ViewBinding {
  /**
   * Root of the inflated layout and the value getRoot returns. bind fills it by casting the view
   * it receives, so the layout's top element must be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView agreementContent;

  @NonNull
  public final AppCompatTextView aliPay;

  @NonNull
  public final LinearLayoutCompat aliPayLayout;

  /**
   * Typed as plain View, so bind accepts any view class under this ID, and a caller must cast to
   * use methods of a subclass.
   */
  @NonNull
  public final View checkedView;

  @NonNull
  public final LinearLayoutCompat countDownLayout;

  @NonNull
  public final AppCompatTextView countDownMillis;

  @NonNull
  public final AppCompatTextView countDownMin;

  @NonNull
  public final AppCompatTextView countDownSec;

  @NonNull
  public final AppCompatTextView singleAliPay;

  @NonNull
  public final AppCompatTextView singleWxPay;

  @NonNull
  public final LinearLayoutCompat singleAliPayLayout;

  @NonNull
  public final LinearLayoutCompat singleWxPayLayout;

  @NonNull
  public final AppCompatTextView startPay;

  @NonNull
  public final AppCompatTextView wxPay;

  @NonNull
  public final LinearLayoutCompat wxPayLayout;

  @NonNull
  public final AppCompatImageView xpopupClose;

  @NonNull
  public final AppCompatImageView xpopupImage;

  /**
   * Stores the references as given and checks none of them. Only bind guarantees that each one was
   * found in the layout, so a direct caller must supply non-null views itself.
   */
  public CsVipXpopupShortcutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView agreementContent, @NonNull AppCompatTextView aliPay,
      @NonNull LinearLayoutCompat aliPayLayout, @NonNull View checkedView,
      @NonNull LinearLayoutCompat countDownLayout, @NonNull AppCompatTextView countDownMillis,
      @NonNull AppCompatTextView countDownMin, @NonNull AppCompatTextView countDownSec,
      @NonNull AppCompatTextView singleAliPay, @NonNull AppCompatTextView singleWxPay,
      @NonNull LinearLayoutCompat singleAliPayLayout, @NonNull LinearLayoutCompat singleWxPayLayout,
      @NonNull AppCompatTextView startPay, @NonNull AppCompatTextView wxPay,
      @NonNull LinearLayoutCompat wxPayLayout, @NonNull AppCompatImageView xpopupClose,
      @NonNull AppCompatImageView xpopupImage) {
    this.rootView = rootView;
    this.agreementContent = agreementContent;
    this.aliPay = aliPay;
    this.aliPayLayout = aliPayLayout;
    this.checkedView = checkedView;
    this.countDownLayout = countDownLayout;
    this.countDownMillis = countDownMillis;
    this.countDownMin = countDownMin;
    this.countDownSec = countDownSec;
    this.singleAliPay = singleAliPay;
    this.singleWxPay = singleWxPay;
    this.singleAliPayLayout = singleAliPayLayout;
    this.singleWxPayLayout = singleWxPayLayout;
    this.startPay = startPay;
    this.wxPay = wxPay;
    this.wxPayLayout = wxPayLayout;
    this.xpopupClose = xpopupClose;
    this.xpopupImage = xpopupImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CsVipXpopupShortcutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout params have nothing to resolve against, and the view is
    // returned detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CsVipXpopupShortcutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the view is attached by hand below. When
    // attaching, inflate would return the parent instead of the root, and bind must get the root.
    // The parent is still passed so it can supply layout params.
    View root = inflater.inflate(R.layout.cs_vip_xpopup_shortcut, parent, false);
    // When attachToParent is true the parent must be non-null, or addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CsVipXpopupShortcutBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing breaks out and is reported by ID.
    int id;
    missingId: {
      // Each ID is stored before its lookup so that after a break, id still names the view that
      // failed. For example, if ali_pay is absent, the second check breaks with id equal to
      // R.id.ali_pay, and agreement_content is not reported.
      id = R.id.agreement_content;
      // findChildViewById casts to the declared type through its generic result. A view with this
      // ID but an incompatible class therefore fails here with ClassCastException, not with the
      // missing-view error.
      AppCompatTextView agreementContent = ViewBindings.findChildViewById(rootView, id);
      if (agreementContent == null) {
        break missingId;
      }

      id = R.id.ali_pay;
      AppCompatTextView aliPay = ViewBindings.findChildViewById(rootView, id);
      if (aliPay == null) {
        break missingId;
      }

      id = R.id.ali_pay_layout;
      LinearLayoutCompat aliPayLayout = ViewBindings.findChildViewById(rootView, id);
      if (aliPayLayout == null) {
        break missingId;
      }

      id = R.id.checkedView;
      View checkedView = ViewBindings.findChildViewById(rootView, id);
      if (checkedView == null) {
        break missingId;
      }

      id = R.id.count_down_layout;
      LinearLayoutCompat countDownLayout = ViewBindings.findChildViewById(rootView, id);
      if (countDownLayout == null) {
        break missingId;
      }

      id = R.id.count_down_millis;
      AppCompatTextView countDownMillis = ViewBindings.findChildViewById(rootView, id);
      if (countDownMillis == null) {
        break missingId;
      }

      id = R.id.count_down_min;
      AppCompatTextView countDownMin = ViewBindings.findChildViewById(rootView, id);
      if (countDownMin == null) {
        break missingId;
      }

      id = R.id.count_down_sec;
      AppCompatTextView countDownSec = ViewBindings.findChildViewById(rootView, id);
      if (countDownSec == null) {
        break missingId;
      }

      // The field singleAliPay is read from the ID signle_ali_pay, spelled as it stands. A layout
      // change to this ID must be matched here and in the next lookup, which uses signle_wx_pay.
      id = R.id.signle_ali_pay;
      AppCompatTextView singleAliPay = ViewBindings.findChildViewById(rootView, id);
      if (singleAliPay == null) {
        break missingId;
      }

      id = R.id.signle_wx_pay;
      AppCompatTextView singleWxPay = ViewBindings.findChildViewById(rootView, id);
      if (singleWxPay == null) {
        break missingId;
      }

      id = R.id.single_ali_pay_layout;
      LinearLayoutCompat singleAliPayLayout = ViewBindings.findChildViewById(rootView, id);
      if (singleAliPayLayout == null) {
        break missingId;
      }

      id = R.id.single_wx_pay_layout;
      LinearLayoutCompat singleWxPayLayout = ViewBindings.findChildViewById(rootView, id);
      if (singleWxPayLayout == null) {
        break missingId;
      }

      id = R.id.start_pay;
      AppCompatTextView startPay = ViewBindings.findChildViewById(rootView, id);
      if (startPay == null) {
        break missingId;
      }

      id = R.id.wx_pay;
      AppCompatTextView wxPay = ViewBindings.findChildViewById(rootView, id);
      if (wxPay == null) {
        break missingId;
      }

      id = R.id.wx_pay_layout;
      LinearLayoutCompat wxPayLayout = ViewBindings.findChildViewById(rootView, id);
      if (wxPayLayout == null) {
        break missingId;
      }

      id = R.id.xpopup_close;
      AppCompatImageView xpopupClose = ViewBindings.findChildViewById(rootView, id);
      if (xpopupClose == null) {
        break missingId;
      }

      id = R.id.xpopup_image;
      AppCompatImageView xpopupImage = ViewBindings.findChildViewById(rootView, id);
      if (xpopupImage == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast throws ClassCastException if the root
      // itself is not a ConstraintLayout, even though all the children were found.
      return new CsVipXpopupShortcutBinding((ConstraintLayout) rootView, agreementContent, aliPay,
          aliPayLayout, checkedView, countDownLayout, countDownMillis, countDownMin, countDownSec,
          singleAliPay, singleWxPay, singleAliPayLayout, singleWxPayLayout, startPay, wxPay,
          wxPayLayout, xpopupClose, xpopupImage);
    }
    // Turns the numeric ID left over from the break into its resource name, of the form
    // package:id/entry, so the message names the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout mismatch surfaces as a NullPointerException whose message ends in that name, for
    // instance id/xpopup_image when only the last lookup fails.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
