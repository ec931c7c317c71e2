/*
 * Wraps the phone-and-SMS login layout so callers reach its views through typed fields instead of
 * repeated id lookups. Callers either inflate the layout, which builds the view tree and hands its
 * root to bind, or call bind on a tree they already hold. bind finds every required child by id
 * before calling the constructor, so any instance it returns has all sixteen fields non-null. The
 * root must be a ConstraintLayout, and it fills both root and container.
 */
package com.elvivan.lib_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvivan.lib_login.R;

public final class CsXpopupNormalPhoneLoginLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout agreementLayout;

  @NonNull
  public final View codeInputView;

  @NonNull
  public final AppCompatTextView jia86;

  @NonNull
  public final AppCompatTextView kefu;

  @NonNull
  public final AppCompatTextView loginTitle;

  @NonNull
  public final AppCompatEditText mobileInput;

  /**
   * Holds the same object as root. It is taken from the root view itself rather than found by id,
   * so it has no missing-view check.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatTextView mobileLogin;

  @NonNull
  public final View phoneInputView;

  @NonNull
  public final AppCompatTextView sendSmsCode;

  @NonNull
  public final View shuxian;

  @NonNull
  public final AppCompatEditText smsCodeInput;

  @NonNull
  public final View topView;

  @NonNull
  public final AppCompatTextView userAgreement;

  @NonNull
  public final AppCompatTextView userAgreementContent;

  /**
   * Stores the views as given without checking them; bind is the path that ensures they were all
   * found.
   */
  public CsXpopupNormalPhoneLoginLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout agreementLayout, @NonNull View codeInputView,
      @NonNull AppCompatTextView jia86, @NonNull AppCompatTextView kefu,
      @NonNull AppCompatTextView loginTitle, @NonNull AppCompatEditText mobileInput,
      @NonNull ConstraintLayout container, @NonNull AppCompatTextView mobileLogin,
      @NonNull View phoneInputView, @NonNull AppCompatTextView sendSmsCode, @NonNull View shuxian,
      @NonNull AppCompatEditText smsCodeInput, @NonNull View topView,
      @NonNull AppCompatTextView userAgreement, @NonNull AppCompatTextView userAgreementContent) {
    this.root = rootView;
    this.agreementLayout = agreementLayout;
    this.codeInputView = codeInputView;
    this.jia86 = jia86;
    this.kefu = kefu;
    this.loginTitle = loginTitle;
    this.mobileInput = mobileInput;
    this.container = container;
    this.mobileLogin = mobileLogin;
    this.phoneInputView = phoneInputView;
    this.sendSmsCode = sendSmsCode;
    this.shuxian = shuxian;
    this.smsCodeInput = smsCodeInput;
    this.topView = topView;
    this.userAgreement = userAgreement;
    this.userAgreementContent = userAgreementContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static CsXpopupNormalPhoneLoginLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater cannot build layout params for the root, so the root's
    // layout_ attributes are not applied until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CsXpopupNormalPhoneLoginLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but false lets the inflater build layout params suited to parent without
    // attaching. It also keeps the returned view the layout's own root, which is what bind needs.
    View root = inflater.inflate(R.layout.cs_xpopup_normal_phone_login_layout, parent, false);
    // parent must be non-null whenever attachToParent is true, since it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CsXpopupNormalPhoneLoginLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the view that was not
    // found. Reaching the return means every lookup succeeded. Example: if mobile_input is absent,
    // the first five lookups succeed, id is set to R.id.mobile_input, the lookup returns null, and
    // control jumps to the throw with that id.
    missingId: {
      id = R.id.agreement_layout;
      ConstraintLayout agreementLayout = ViewBindings.findChildViewById(rootView, id);
      if (agreementLayout == null) {
        break missingId;
      }

      id = R.id.code_input_view;
      View codeInputView = ViewBindings.findChildViewById(rootView, id);
      if (codeInputView == null) {
        break missingId;
      }

      id = R.id.jia86;
      AppCompatTextView jia86 = ViewBindings.findChildViewById(rootView, id);
      if (jia86 == null) {
        break missingId;
      }

      id = R.id.kefu;
      AppCompatTextView kefu = ViewBindings.findChildViewById(rootView, id);
      if (kefu == null) {
        break missingId;
      }

      id = R.id.login_title;
      AppCompatTextView loginTitle = ViewBindings.findChildViewById(rootView, id);
      if (loginTitle == null) {
        break missingId;
      }

      id = R.id.mobile_input;
      AppCompatEditText mobileInput = ViewBindings.findChildViewById(rootView, id);
      if (mobileInput == null) {
        break missingId;
      }

      // This cast has no id check; a root of another class throws ClassCastException instead of
      // the missing-view error.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.mobile_login;
      AppCompatTextView mobileLogin = ViewBindings.findChildViewById(rootView, id);
      if (mobileLogin == null) {
        break missingId;
      }

      id = R.id.phone_input_view;
      View phoneInputView = ViewBindings.findChildViewById(rootView, id);
      if (phoneInputView == null) {
        break missingId;
      }

      id = R.id.send_sms_code;
      AppCompatTextView sendSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (sendSmsCode == null) {
        break missingId;
      }

      id = R.id.shuxian;
      View shuxian = ViewBindings.findChildViewById(rootView, id);
      if (shuxian == null) {
        break missingId;
      }

      id = R.id.sms_code_input;
      AppCompatEditText smsCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (smsCodeInput == null) {
        break missingId;
      }

      id = R.id.topView;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.user_agreement;
      AppCompatTextView userAgreement = ViewBindings.findChildViewById(rootView, id);
      if (userAgreement == null) {
        break missingId;
      }

      id = R.id.user_agreement_content;
      AppCompatTextView userAgreementContent = ViewBindings.findChildViewById(rootView, id);
      if (userAgreementContent == null) {
        break missingId;
      }

      return new CsXpopupNormalPhoneLoginLayoutBinding((ConstraintLayout) rootView, agreementLayout,
          codeInputView, jia86, kefu, loginTitle, mobileInput, container, mobileLogin,
          phoneInputView, sendSmsCode, shuxian, smsCodeInput, topView, userAgreement,
          userAgreementContent);
    }
    // getResourceName turns the numeric id into its package:type/name form so the message names
    // the view. The order of the checks above decides which id is reported when several are
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
