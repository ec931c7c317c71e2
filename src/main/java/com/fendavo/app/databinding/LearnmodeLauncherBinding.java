/*
 * Binds the learnmode_launcher layout, whose root FrameLayout also serves as contentFrame, so bind
 * only checks for null and casts. The inflate overloads create the view and pass it to bind.
 */
package com.fendavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fendavo.app.R;

public final class LearnmodeLauncherBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  public LearnmodeLauncherBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout contentFrame) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LearnmodeLauncherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LearnmodeLauncherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.learnmode_launcher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LearnmodeLauncherBinding bind(@NonNull View rootView) {
    // Checked at run time despite the NonNull mark on the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // contentFrame is the root itself; a root that is not a FrameLayout makes this cast throw
    // ClassCastException.
    FrameLayout contentFrame = (FrameLayout) rootView;

    return new LearnmodeLauncherBinding((FrameLayout) rootView, contentFrame);
  }
}
