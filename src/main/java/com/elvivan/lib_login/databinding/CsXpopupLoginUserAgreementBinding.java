/*
 * Wraps R.layout.cs_xpopup_login_user_agreement in typed fields for its ConstraintLayout root and
 * four text views. inflate creates the tree and passes it to bind. bind resolves
 * agreement_content, start_login, title and xpopup_close in that order. It throws with the first
 * missing id's resource name, or else returns a binding over that tree.
 */
package com.elvivan.lib_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvivan.lib_login.R;

public final class CsXpopupLoginUserAgreementBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView agreementContent;

  @NonNull
  public final AppCompatTextView startLogin;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView xpopupClose;

  /**
   * All four child parameters are AppCompatTextView, so any reordering compiles; bind passes them
   * in field order.
   */
  public CsXpopupLoginUserAgreementBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView agreementContent, @NonNull AppCompatTextView startLogin,
      @NonNull AppCompatTextView title, @NonNull AppCompatTextView xpopupClose) {
    this.rootView = rootView;
    this.agreementContent = agreementContent;
    this.startLogin = startLogin;
    this.title = title;
    this.xpopupClose = xpopupClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CsXpopupLoginUserAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CsXpopupLoginUserAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters during inflation. attachToParent true adds the
    // root afterwards and fails on a null parent.
    View root = inflater.inflate(R.layout.cs_xpopup_login_user_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CsXpopupLoginUserAgreementBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Each lookup stores its id first. With title and xpopup_close both missing, the exception
    // names title.
    missingId: {
      id = R.id.agreement_content;
      AppCompatTextView agreementContent = ViewBindings.findChildViewById(rootView, id);
      if (agreementContent == null) {
        break missingId;
      }

      id = R.id.start_login;
      AppCompatTextView startLogin = ViewBindings.findChildViewById(rootView, id);
      if (startLogin == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.xpopup_close;
      // xpopup_close must be a text view in this layout. Another view class under this id throws
      // ClassCastException here.
      AppCompatTextView xpopupClose = ViewBindings.findChildViewById(rootView, id);
      if (xpopupClose == null) {
        break missingId;
      }

      // The root is cast only after all four children were found. A non-ConstraintLayout root
      // throws ClassCastException here.
      return new CsXpopupLoginUserAgreementBinding((ConstraintLayout) rootView, agreementContent,
          startLogin, title, xpopupClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
