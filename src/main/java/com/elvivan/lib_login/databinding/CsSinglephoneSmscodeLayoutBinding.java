/*
 * Wraps R.layout.cs_singlephone_smscode_layout in typed fields for its ConstraintLayout root and
 * six children. inflate creates the tree and calls bind. bind resolves back, code_edit, des,
 * next_step, send_sms_code and title in that order. On the first missing one it throws with that
 * id's resource name; otherwise it passes them all to the constructor.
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

import com.elvivan.lib_login.R;

public final class CsSinglephoneSmscodeLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final AppCompatEditText codeEdit;

  @NonNull
  public final AppCompatTextView des;

  @NonNull
  public final AppCompatTextView nextStep;

  @NonNull
  public final AppCompatTextView sendSmsCode;

  @NonNull
  public final AppCompatTextView title;

  /**
   * des, nextStep, sendSmsCode and title share the AppCompatTextView type, so their order here is
   * not checked by the compiler.
   */
  public CsSinglephoneSmscodeLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView back, @NonNull AppCompatEditText codeEdit,
      @NonNull AppCompatTextView des, @NonNull AppCompatTextView nextStep,
      @NonNull AppCompatTextView sendSmsCode, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.back = back;
    this.codeEdit = codeEdit;
    this.des = des;
    this.nextStep = nextStep;
    this.sendSmsCode = sendSmsCode;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CsSinglephoneSmscodeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CsSinglephoneSmscodeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the parent supplies layout parameters only. The root is added
    // to it afterwards when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.cs_singlephone_smscode_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CsSinglephoneSmscodeLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // id always holds the lookup in progress. If send_sms_code is missing, the first four views
    // succeed and id is R.id.send_sms_code when the break reaches the throw.
    missingId: {
      id = R.id.back;
      // A null return means no descendant has this id. A view of a different class with this id
      // throws ClassCastException at the assignment.
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.code_edit;
      AppCompatEditText codeEdit = ViewBindings.findChildViewById(rootView, id);
      if (codeEdit == null) {
        break missingId;
      }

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

      id = R.id.send_sms_code;
      AppCompatTextView sendSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (sendSmsCode == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only after all six children were found. A non-ConstraintLayout root
      // throws ClassCastException here.
      return new CsSinglephoneSmscodeLayoutBinding((ConstraintLayout) rootView, back, codeEdit, des,
          nextStep, sendSmsCode, title);
    }
    // Reached only by a break. The resource name of id makes the exception readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
