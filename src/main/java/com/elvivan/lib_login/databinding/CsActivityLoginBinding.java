/*
 * Typed handle to the views of the cs_activity_login layout. inflate builds the view tree and
 * passes it to bind, which looks up each required child by id, wraps the two included sub-layouts
 * in their own bindings, and returns everything as final fields. A missing view makes bind throw
 * NullPointerException naming the first absent id, so a layout edit that drops or renames one of
 * these ids fails on the first bind rather than later.
 */
package com.elvivan.lib_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.elvivan.lib_login.R;

public final class CsActivityLoginBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView loginBgImage;

  @NonNull
  public final LottieAnimationView lottieLoading;

  /**
   * Binding for the included sub-layout under id normal_login; its own children were already
   * checked when this binding was built.
   */
  @NonNull
  public final CsNormalPhoneLoginLayoutBinding normalLogin;

  @NonNull
  public final CsOnekeyLoginActivityBinding onekeyLogin;

  public CsActivityLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView loginBgImage, @NonNull LottieAnimationView lottieLoading,
      @NonNull CsNormalPhoneLoginLayoutBinding normalLogin,
      @NonNull CsOnekeyLoginActivityBinding onekeyLogin) {
    this.rootView = rootView;
    this.loginBgImage = loginBgImage;
    this.lottieLoading = lottieLoading;
    this.normalLogin = normalLogin;
    this.onekeyLogin = onekeyLogin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CsActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CsActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding by hand keeps root as the inflated view itself, which
    // is what bind needs; inflating with attach true would return the parent instead.
    View root = inflater.inflate(R.layout.cs_activity_login, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent; the one-argument inflate passes null together
      // with false, so it never reaches this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CsActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that, after a break, it still holds the id of the view that
    // was not found.
    missingId: {
      id = R.id.login_bg_image;
      AppCompatImageView loginBgImage = ViewBindings.findChildViewById(rootView, id);
      if (loginBgImage == null) {
        break missingId;
      }

      id = R.id.lottie_loading;
      LottieAnimationView lottieLoading = ViewBindings.findChildViewById(rootView, id);
      if (lottieLoading == null) {
        break missingId;
      }

      id = R.id.normal_login;
      View normalLogin = ViewBindings.findChildViewById(rootView, id);
      if (normalLogin == null) {
        break missingId;
      }
      // The nested bind searches only within the included view, so its ids need be unique only
      // inside that sub-layout; if one of its children is missing, the exception comes from that
      // bind and names that child.
      CsNormalPhoneLoginLayoutBinding binding_normalLogin = CsNormalPhoneLoginLayoutBinding.bind(normalLogin);

      id = R.id.onekey_login;
      View onekeyLogin = ViewBindings.findChildViewById(rootView, id);
      if (onekeyLogin == null) {
        break missingId;
      }
      CsOnekeyLoginActivityBinding binding_onekeyLogin = CsOnekeyLoginActivityBinding.bind(onekeyLogin);

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new CsActivityLoginBinding((ConstraintLayout) rootView, loginBgImage, lottieLoading,
          binding_normalLogin, binding_onekeyLogin);
    }
    // getResourceName turns the int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
