/*
 * Wraps a login layout that combines phone and code inputs, a Lottie loading animation and a
 * nested one-key login section. inflate builds the tree and hands its root to bind. bind finds
 * each child by id in a fixed order, builds the nested section's own binding from the view it
 * finds, and then calls the constructor with everything. The first absent id stops binding with a
 * NullPointerException naming it, so a returned instance never has a null field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.elvivan.lib_login.R;

public final class CsYqbLoginActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatEditText codeEdit;

  @NonNull
  public final View codeInputView;

  @NonNull
  public final AppCompatTextView getCode;

  @NonNull
  public final AppCompatImageView imageBg;

  @NonNull
  public final View loginBg;

  @NonNull
  public final AppCompatTextView loginButton;

  @NonNull
  public final LottieAnimationView lottieLoading;

  @NonNull
  public final ConstraintLayout mobileLoginLayout;

  /**
   * A binding object for the section under onekey_login rather than a view; its own fields reach
   * that section's children.
   */
  @NonNull
  public final CsOnekeyLoginActivityBinding onekeyLogin;

  @NonNull
  public final AppCompatEditText phoneEdit;

  @NonNull
  public final View shuxian;

  @NonNull
  public final AppCompatTextView userAgreement;

  @NonNull
  public final AppCompatTextView userAgreementContent;

  /**
   * Takes the nested section already bound, not its raw view.
   */
  public CsYqbLoginActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText codeEdit, @NonNull View codeInputView,
      @NonNull AppCompatTextView getCode, @NonNull AppCompatImageView imageBg,
      @NonNull View loginBg, @NonNull AppCompatTextView loginButton,
      @NonNull LottieAnimationView lottieLoading, @NonNull ConstraintLayout mobileLoginLayout,
      @NonNull CsOnekeyLoginActivityBinding onekeyLogin, @NonNull AppCompatEditText phoneEdit,
      @NonNull View shuxian, @NonNull AppCompatTextView userAgreement,
      @NonNull AppCompatTextView userAgreementContent) {
    this.root = rootView;
    this.codeEdit = codeEdit;
    this.codeInputView = codeInputView;
    this.getCode = getCode;
    this.imageBg = imageBg;
    this.loginBg = loginBg;
    this.loginButton = loginButton;
    this.lottieLoading = lottieLoading;
    this.mobileLoginLayout = mobileLoginLayout;
    this.onekeyLogin = onekeyLogin;
    this.phoneEdit = phoneEdit;
    this.shuxian = shuxian;
    this.userAgreement = userAgreement;
    this.userAgreementContent = userAgreementContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static CsYqbLoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout params are not derived from one until it is added
    // elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CsYqbLoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params can be built; with attachToRoot false the
    // returned view stays the layout root, which bind needs.
    View root = inflater.inflate(R.layout.cs_yqb_login_activity, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CsYqbLoginActivityBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each lookup records its id first, so a break leaves id naming the missing view. Example: if
    // lottie_loading is absent, the six lookups before it succeed, id becomes R.id.lottie_loading,
    // and control jumps past the return to the throw.
    missingId: {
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

      id = R.id.image_bg;
      AppCompatImageView imageBg = ViewBindings.findChildViewById(rootView, id);
      if (imageBg == null) {
        break missingId;
      }

      id = R.id.login_bg;
      View loginBg = ViewBindings.findChildViewById(rootView, id);
      if (loginBg == null) {
        break missingId;
      }

      id = R.id.login_button;
      AppCompatTextView loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.lottie_loading;
      LottieAnimationView lottieLoading = ViewBindings.findChildViewById(rootView, id);
      if (lottieLoading == null) {
        break missingId;
      }

      id = R.id.mobile_login_layout;
      ConstraintLayout mobileLoginLayout = ViewBindings.findChildViewById(rootView, id);
      if (mobileLoginLayout == null) {
        break missingId;
      }

      id = R.id.onekey_login;
      // Found as a plain View because only its presence is checked here; the nested binding below
      // resolves its children.
      View onekeyLogin = ViewBindings.findChildViewById(rootView, id);
      if (onekeyLogin == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so any exception it throws comes from
      // here, before phone_edit and the later ids are checked.
      CsOnekeyLoginActivityBinding binding_onekeyLogin = CsOnekeyLoginActivityBinding.bind(onekeyLogin);

      id = R.id.phone_edit;
      AppCompatEditText phoneEdit = ViewBindings.findChildViewById(rootView, id);
      if (phoneEdit == null) {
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

      // The root cast is unchecked; a root of another class throws ClassCastException.
      return new CsYqbLoginActivityBinding((ConstraintLayout) rootView, codeEdit, codeInputView,
          getCode, imageBg, loginBg, loginButton, lottieLoading, mobileLoginLayout,
          binding_onekeyLogin, phoneEdit, shuxian, userAgreement, userAgreementContent);
    }
    // The id is turned into its package:type/name form so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
