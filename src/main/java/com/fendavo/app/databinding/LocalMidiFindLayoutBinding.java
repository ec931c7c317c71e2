/*
 * Wraps a layout whose root is a single FragmentContainerView and exposes that one view twice, as
 * rootView and as container. Inflation creates the root and hands it to bind, which only checks it
 * for null and casts it, with no child lookups.
 */
package com.fendavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.fendavo.app.R;

public final class LocalMidiFindLayoutBinding implements ViewBinding {
  @NonNull
  public final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView container;

  public LocalMidiFindLayoutBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static LocalMidiFindLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocalMidiFindLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent set to true requires a non-null parent, since addView is then called on it
    // directly.
    View root = inflater.inflate(R.layout.local_midi_find_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocalMidiFindLayoutBinding bind(@NonNull View rootView) {
    // Null is rejected here with a named exception, since no child lookup follows that would fail
    // on its own.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // container is the root view itself, so both fields refer to the same object.
    FragmentContainerView container = (FragmentContainerView) rootView;

    return new LocalMidiFindLayoutBinding((FragmentContainerView) rootView, container);
  }
}
