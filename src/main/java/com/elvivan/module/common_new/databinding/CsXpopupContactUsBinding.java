/*
 * Binds the cs_xpopup_contact_us layout, a ConstraintLayout with three text views: content,
 * copyText and emailText. Both inflate overloads end in bind, which finds the three children in
 * that order. It throws a NullPointerException naming the first id it cannot find, and otherwise
 * casts the root and returns the binding.
 */
package com.elvivan.module.common_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvivan.module.common_new.R;

public final class CsXpopupContactUsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView content;

  @NonNull
  public final AppCompatTextView copyText;

  @NonNull
  public final AppCompatTextView emailText;

  public CsXpopupContactUsBinding(@NonNull ConstraintLayout root, @NonNull AppCompatTextView content,
      @NonNull AppCompatTextView copyText, @NonNull AppCompatTextView emailText) {
    this.root = root;
    this.content = content;
    this.copyText = copyText;
    this.emailText = emailText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static CsXpopupContactUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CsXpopupContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters during inflation. Attaching happens
    // afterwards and only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.cs_xpopup_contact_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CsXpopupContactUsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.content;
      // The lookup's type is inferred from this assignment, so a view under content that is not an
      // AppCompatTextView throws ClassCastException here instead of reaching the not-found branch.
      AppCompatTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.copy_text;
      AppCompatTextView copyText = ViewBindings.findChildViewById(rootView, id);
      if (copyText == null) {
        break missingId;
      }

      id = R.id.email_text;
      AppCompatTextView emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      return new CsXpopupContactUsBinding((ConstraintLayout) rootView, content, copyText, emailText);
    }
    // id still holds the value set just before the failed lookup, for example email_text when
    // content and copy_text were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
