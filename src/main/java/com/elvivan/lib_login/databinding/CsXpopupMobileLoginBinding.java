/*
 * Wraps R.layout.cs_xpopup_mobile_login, whose root holds a plain holder view, a close image and
 * two nested layouts. Each nested layout has its own binding class. inflate creates the tree and
 * calls bind. bind finds each child by id, hands the two nested roots to their bindings' bind
 * methods, and returns one object that exposes all of them.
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

import com.elvivan.lib_login.R;

public final class CsXpopupMobileLoginBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View holderView;

  @NonNull
  public final AppCompatImageView xpopupClose;

  /**
   * This field holds the nested binding object, not a view. Its own fields reach the views inside
   * normal_login_layout.
   */
  @NonNull
  public final CsXpopupNormalPhoneLoginLayoutBinding xpopupNormalLoginLayout;

  @NonNull
  public final CsXpopupOnekeyLoginLayoutBinding xpopupOnekeyLoginLayout;

  /**
   * Parameter order differs from field order: the two nested bindings come before xpopupClose, and
   * this matches the call in bind.
   */
  public CsXpopupMobileLoginBinding(@NonNull ConstraintLayout rootView, @NonNull View holderView,
      @NonNull CsXpopupNormalPhoneLoginLayoutBinding xpopupNormalLoginLayout,
      @NonNull CsXpopupOnekeyLoginLayoutBinding xpopupOnekeyLoginLayout,
      @NonNull AppCompatImageView xpopupClose) {
    this.rootView = rootView;
    this.holderView = holderView;
    this.xpopupClose = xpopupClose;
    this.xpopupNormalLoginLayout = xpopupNormalLoginLayout;
    this.xpopupOnekeyLoginLayout = xpopupOnekeyLoginLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CsXpopupMobileLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CsXpopupMobileLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the parent only supplies layout parameters. The root is
    // attached afterwards when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.cs_xpopup_mobile_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CsXpopupMobileLoginBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // id names the lookup in progress. If onekey_login is absent, the break leaves id at
    // R.id.onekey_login for the message.
    missingId: {
      id = R.id.holderView;
      View holderView = ViewBindings.findChildViewById(rootView, id);
      if (holderView == null) {
        break missingId;
      }

      id = R.id.normal_login_layout;
      View xpopupNormalLoginLayout = ViewBindings.findChildViewById(rootView, id);
      if (xpopupNormalLoginLayout == null) {
        break missingId;
      }
      // Binding the nested layout happens right after its root is found, before the later lookups.
      // Anything this call throws is not caught here and leaves bind without reaching the
      // missingId path.
      CsXpopupNormalPhoneLoginLayoutBinding binding_xpopupNormalLoginLayout = CsXpopupNormalPhoneLoginLayoutBinding.bind(xpopupNormalLoginLayout);

      id = R.id.onekey_login;
      View xpopupOnekeyLoginLayout = ViewBindings.findChildViewById(rootView, id);
      if (xpopupOnekeyLoginLayout == null) {
        break missingId;
      }
      // The same happens for onekey_login: its root must exist before its nested binding is built.
      CsXpopupOnekeyLoginLayoutBinding binding_xpopupOnekeyLoginLayout = CsXpopupOnekeyLoginLayoutBinding.bind(xpopupOnekeyLoginLayout);

      id = R.id.xpopup_close;
      AppCompatImageView xpopupClose = ViewBindings.findChildViewById(rootView, id);
      if (xpopupClose == null) {
        break missingId;
      }

      // The cast runs last, so a non-ConstraintLayout root throws ClassCastException only after
      // both nested bindings were built.
      return new CsXpopupMobileLoginBinding((ConstraintLayout) rootView, holderView,
          binding_xpopupNormalLoginLayout, binding_xpopupOnekeyLoginLayout, xpopupClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
