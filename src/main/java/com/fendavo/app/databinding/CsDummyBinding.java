/*
 * Binds cs_dummy, whose whole layout is a single view that serves as both the root and the dummy
 * field. bind never looks anything up by id, so it cannot fail with a missing-id error.
 */
package com.fendavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fendavo.app.R;

public final class CsDummyBinding implements ViewBinding {

  @NonNull
  public final View rootView;

  @NonNull
  public final View dummy;

  public CsDummyBinding(@NonNull View rootView, @NonNull View dummy) {
    this.rootView = rootView;
    this.dummy = dummy;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CsDummyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CsDummyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cs_dummy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CsDummyBinding bind(@NonNull View rootView) {
    // Without this check a null root would be stored silently in both fields, since bind does no
    // lookup that would hit it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    View dummy = rootView;

    return new CsDummyBinding(rootView, dummy);
  }
}
