/*
 * Binds the splash agreement window layout: its root ConstraintLayout plus exit, start,
 * agreement-content and title text views. inflate inflates the layout without attaching, adds the
 * root to the parent only on request, and delegates to bind. bind fetches each child by id in
 * field order and constructs the binding only when all four are present, otherwise throwing with
 * the name of the first absent view.
 */
package com.elvivan.module.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvivan.module.common.R;

public final class SplashAgreementWindowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView exitApp;

  @NonNull
  public final AppCompatTextView startApp;

  @NonNull
  public final AppCompatTextView userAgreementContent;

  @NonNull
  public final AppCompatTextView xpopupTitle;

  public SplashAgreementWindowBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView exitApp, @NonNull AppCompatTextView startApp,
      @NonNull AppCompatTextView userAgreementContent, @NonNull AppCompatTextView xpopupTitle) {
    this.rootView = rootView;
    this.exitApp = exitApp;
    this.startApp = startApp;
    this.userAgreementContent = userAgreementContent;
    this.xpopupTitle = xpopupTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashAgreementWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so no layout params are generated for the root and its layout
    // attributes are not applied yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashAgreementWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attach false lets layout params be built without attaching
    // twice. The addView below does the single attach, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.splash_agreement_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashAgreementWindowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that was not found.
    int id;
    // id holds whichever lookup ran last. If user_agreement_content is absent, the error names it,
    // even when xpopup_title is also absent.
    missingId: {
      id = R.id.exit_app;
      AppCompatTextView exitApp = ViewBindings.findChildViewById(rootView, id);
      if (exitApp == null) {
        break missingId;
      }

      id = R.id.start_app;
      AppCompatTextView startApp = ViewBindings.findChildViewById(rootView, id);
      if (startApp == null) {
        break missingId;
      }

      id = R.id.user_agreement_content;
      AppCompatTextView userAgreementContent = ViewBindings.findChildViewById(rootView, id);
      if (userAgreementContent == null) {
        break missingId;
      }

      id = R.id.xpopup_title;
      AppCompatTextView xpopupTitle = ViewBindings.findChildViewById(rootView, id);
      if (xpopupTitle == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, and a layout with another root type throws
      // ClassCastException here.
      return new SplashAgreementWindowBinding((ConstraintLayout) rootView, exitApp, startApp,
          userAgreementContent, xpopupTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
