/*
 * Binding for the cs_normal_phone_login_layout layout: two edit fields, text views used as buttons
 * and links, plain spacer views, a Group and a Guideline under a ConstraintLayout root. bind
 * checks sixteen children one by one and throws NullPointerException naming the first missing id.
 * The root itself fills normalLayout. CsActivityLoginBinding and CsRingActivityLoginBinding both
 * call this bind on an included view, so these checks run whenever either of them is built.
 */
package com.elvivan.lib_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvivan.lib_login.R;

public final class CsNormalPhoneLoginLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView QQLogin;

  @NonNull
  public final AppCompatImageView back;

  /**
   * A ConstraintLayout Group: setting its visibility applies to every view it references, so
   * changing bottomGroup's visibility affects views beyond itself.
   */
  @NonNull
  public final Group bottomGroup;

  @NonNull
  public final AppCompatEditText codeEdit;

  /**
   * Typed as a plain View, so anything beyond View methods needs a cast where it is used.
   */
  @NonNull
  public final View codeInputView;

  @NonNull
  public final AppCompatTextView getCode;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatTextView jia86;

  @NonNull
  public final AppCompatTextView loginButton;

  /**
   * Same object as rootView; bind fills it by casting the root rather than by a lookup.
   */
  @NonNull
  public final ConstraintLayout normalLayout;

  @NonNull
  public final AppCompatEditText phoneEdit;

  @NonNull
  public final View phoneInputView;

  @NonNull
  public final View shuxian;

  @NonNull
  public final AppCompatTextView userAgreement;

  @NonNull
  public final AppCompatTextView userAgreementContent;

  @NonNull
  public final AppCompatTextView wechatLogin;

  @NonNull
  public final AppCompatTextView youkeLogin;

  public CsNormalPhoneLoginLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView QQLogin, @NonNull AppCompatImageView back,
      @NonNull Group bottomGroup, @NonNull AppCompatEditText codeEdit, @NonNull View codeInputView,
      @NonNull AppCompatTextView getCode, @NonNull Guideline guideline,
      @NonNull AppCompatTextView jia86, @NonNull AppCompatTextView loginButton,
      @NonNull ConstraintLayout normalLayout, @NonNull AppCompatEditText phoneEdit,
      @NonNull View phoneInputView, @NonNull View shuxian,
      @NonNull AppCompatTextView userAgreement, @NonNull AppCompatTextView userAgreementContent,
      @NonNull AppCompatTextView wechatLogin, @NonNull AppCompatTextView youkeLogin) {
    this.rootView = rootView;
    this.QQLogin = QQLogin;
    this.back = back;
    this.bottomGroup = bottomGroup;
    this.codeEdit = codeEdit;
    this.codeInputView = codeInputView;
    this.getCode = getCode;
    this.guideline = guideline;
    this.jia86 = jia86;
    this.loginButton = loginButton;
    this.normalLayout = normalLayout;
    this.phoneEdit = phoneEdit;
    this.phoneInputView = phoneInputView;
    this.shuxian = shuxian;
    this.userAgreement = userAgreement;
    this.userAgreementContent = userAgreementContent;
    this.wechatLogin = wechatLogin;
    this.youkeLogin = youkeLogin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CsNormalPhoneLoginLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CsNormalPhoneLoginLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attach false keeps the returned root as the inflated view, which bind needs; the
    // manual addView below does any attaching.
    View root = inflater.inflate(R.layout.cs_normal_phone_login_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null on this path; the one-argument inflate always passes false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CsNormalPhoneLoginLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id currently being searched, so after any break it names the missing
    // view.
    missingId: {
      // Lookups follow the order of the fields; when several views are absent, the first in this
      // order is the one reported.
      id = R.id.QQ_login;
      AppCompatTextView QQLogin = ViewBindings.findChildViewById(rootView, id);
      if (QQLogin == null) {
        break missingId;
      }

      id = R.id.back;
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bottom_group;
      Group bottomGroup = ViewBindings.findChildViewById(rootView, id);
      if (bottomGroup == null) {
        break missingId;
      }

      id = R.id.code_edit;
      AppCompatEditText codeEdit = ViewBindings.findChildViewById(rootView, id);
      if (codeEdit == null) {
        break missingId;
      }

      id = R.id.code_input_view;
      View codeInputView = ViewBindings.findChildViewById(rootView, id);
      if (codeInputView == null) {
        break missingId;
      }

      id = R.id.get_code;
      AppCompatTextView getCode = ViewBindings.findChildViewById(rootView, id);
      if (getCode == null) {
        break missingId;
      }

      // The one-key layout also has a guideline id. findChildViewById searches only under this
      // rootView, so when both layouts are included side by side, each binding still gets its own
      // guideline.
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.jia86;
      AppCompatTextView jia86 = ViewBindings.findChildViewById(rootView, id);
      if (jia86 == null) {
        break missingId;
      }

      id = R.id.login_button;
      AppCompatTextView loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      // No lookup here: the root itself serves as normalLayout, so a root that is not a
      // ConstraintLayout fails at this cast with ClassCastException.
      ConstraintLayout normalLayout = (ConstraintLayout) rootView;

      id = R.id.phone_edit;
      AppCompatEditText phoneEdit = ViewBindings.findChildViewById(rootView, id);
      if (phoneEdit == null) {
        break missingId;
      }

      id = R.id.phone_input_view;
      View phoneInputView = ViewBindings.findChildViewById(rootView, id);
      if (phoneInputView == null) {
        break missingId;
      }

      id = R.id.shuxian;
      View shuxian = ViewBindings.findChildViewById(rootView, id);
      if (shuxian == null) {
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

      id = R.id.wechat_login;
      AppCompatTextView wechatLogin = ViewBindings.findChildViewById(rootView, id);
      if (wechatLogin == null) {
        break missingId;
      }

      id = R.id.youke_login;
      AppCompatTextView youkeLogin = ViewBindings.findChildViewById(rootView, id);
      if (youkeLogin == null) {
        break missingId;
      }

      // rootView and normalLayout receive the same reference.
      return new CsNormalPhoneLoginLayoutBinding((ConstraintLayout) rootView, QQLogin, back,
          bottomGroup, codeEdit, codeInputView, getCode, guideline, jia86, loginButton,
          normalLayout, phoneEdit, phoneInputView, shuxian, userAgreement, userAgreementContent,
          wechatLogin, youkeLogin);
    }
    // Reached only through a break; getResourceName turns the int id into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
