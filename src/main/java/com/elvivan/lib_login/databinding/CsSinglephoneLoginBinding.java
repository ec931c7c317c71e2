/*
 * Wraps R.layout.cs_singlephone_login in typed fields for its ConstraintLayout root and four
 * children. inflate builds the tree and hands it to bind. bind looks up des, next_step, phone_edit
 * and title in that order, then either builds the binding or throws an exception naming the first
 * id it could not find.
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

public final class CsSinglephoneLoginBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView des;

  @NonNull
  public final AppCompatTextView nextStep;

  @NonNull
  public final AppCompatEditText phoneEdit;

  @NonNull
  public final AppCompatTextView title;

  /**
   * des, nextStep and title are all AppCompatTextView, so swapping two of them compiles silently;
   * bind passes them in field order.
   */
  public CsSinglephoneLoginBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView des,
      @NonNull AppCompatTextView nextStep, @NonNull AppCompatEditText phoneEdit,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.des = des;
    this.nextStep = nextStep;
    this.phoneEdit = phoneEdit;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CsSinglephoneLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CsSinglephoneLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. The root joins it afterwards, and only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.cs_singlephone_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CsSinglephoneLoginBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // If phone_edit is absent after des and next_step were found, the break leaves id at
    // R.id.phone_edit, and that name goes into the exception.
    missingId: {
      id = R.id.des;
      AppCompatTextView des = ViewBindings.findChildViewById(rootView, id);
      if (des == null) {
        break missingId;
      }

      id = R.id.next_step;
      AppCompatTextView nextStep = ViewBindings.findChildViewById(rootView, id);
      if (nextStep == null) {
        break missingId;
      }

      id = R.id.phone_edit;
      AppCompatEditText phoneEdit = ViewBindings.findChildViewById(rootView, id);
      if (phoneEdit == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound view is not a ConstraintLayout. It runs
      // only after all four children were found.
      return new CsSinglephoneLoginBinding((ConstraintLayout) rootView, des, nextStep, phoneEdit,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
