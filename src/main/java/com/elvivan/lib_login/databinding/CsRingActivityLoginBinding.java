/*
 * Binding for the cs_ring_activity_login layout: a back image, a background image, a Lottie
 * loading animation and two included sub-layouts, each wrapped in its own binding. bind looks up
 * the direct views and the two include roots by id, binds each include with that sub-layout's own
 * bind, and throws NullPointerException naming the first missing id. It matches
 * CsActivityLoginBinding in shape, apart from the extra back view and the phone login sub-layout
 * being found under id ring_login_layout.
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

public final class CsRingActivityLoginBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final AppCompatImageView loginBgImage;

  @NonNull
  public final LottieAnimationView lottieLoading;

  @NonNull
  public final CsOnekeyLoginActivityBinding onekeyLogin;

  /**
   * Typed as the phone login binding, so the included view must carry all of that layout's
   * children or bind fails inside it.
   */
  @NonNull
  public final CsNormalPhoneLoginLayoutBinding ringLoginLayout;

  public CsRingActivityLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView back, @NonNull AppCompatImageView loginBgImage,
      @NonNull LottieAnimationView lottieLoading, @NonNull CsOnekeyLoginActivityBinding onekeyLogin,
      @NonNull CsNormalPhoneLoginLayoutBinding ringLoginLayout) {
    this.rootView = rootView;
    this.back = back;
    this.loginBgImage = loginBgImage;
    this.lottieLoading = lottieLoading;
    this.onekeyLogin = onekeyLogin;
    this.ringLoginLayout = ringLoginLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CsRingActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CsRingActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false keeps root as the inflated view for bind; attachToParent true then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.cs_ring_activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CsRingActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves it naming the view that was not found.
    missingId: {
      id = R.id.back;
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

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

      id = R.id.onekey_login;
      View onekeyLogin = ViewBindings.findChildViewById(rootView, id);
      if (onekeyLogin == null) {
        break missingId;
      }
      // The one-key sub-layout is bound before ring_login_layout is looked up, so a missing child
      // inside it is reported ahead of a missing ring_login_layout.
      CsOnekeyLoginActivityBinding binding_onekeyLogin = CsOnekeyLoginActivityBinding.bind(onekeyLogin);

      id = R.id.ring_login_layout;
      View ringLoginLayout = ViewBindings.findChildViewById(rootView, id);
      if (ringLoginLayout == null) {
        break missingId;
      }
      // The phone login bind searches only inside this included view, so its guideline id does not
      // clash with the one in the one-key sub-layout.
      CsNormalPhoneLoginLayoutBinding binding_ringLoginLayout = CsNormalPhoneLoginLayoutBinding.bind(ringLoginLayout);

      return new CsRingActivityLoginBinding((ConstraintLayout) rootView, back, loginBgImage,
          lottieLoading, binding_onekeyLogin, binding_ringLoginLayout);
    }
    // Only the ids checked in this method reach here; failures inside the nested bind calls throw
    // from those methods with their own ids.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
