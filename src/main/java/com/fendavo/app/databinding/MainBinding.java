/*
 * Binds the main screen layout: a FrameLayout holding an action bar and a piano view, each with
 * its own binding class. bind finds both views by ID, passes each to that class's bind, and
 * returns a binding whose container field is the root FrameLayout itself.
 */
package com.fendavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendavo.app.R;

public final class MainBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CustomActionBarWithoutAdBinding actionBar;

  @NonNull
  public final PianoViewBinding piano;

  @NonNull
  public final FrameLayout container;

  public MainBinding(@NonNull FrameLayout rootView,
      @NonNull CustomActionBarWithoutAdBinding actionBar, @NonNull PianoViewBinding piano,
      @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.piano = piano;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cus_action_bar;
      // The action bar is found as a plain View and then wrapped by
      // CustomActionBarWithoutAdBinding.bind, so its own children are reached through the
      // actionBar field, not through fields here.
      View actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }
      CustomActionBarWithoutAdBinding binding_actionBar = CustomActionBarWithoutAdBinding.bind(actionBar);

      id = R.id.piano;
      View piano = ViewBindings.findChildViewById(rootView, id);
      if (piano == null) {
        break missingId;
      }
      // The piano is wrapped the same way as the action bar, and the two nested bindings are built
      // in that order.
      PianoViewBinding binding_piano = PianoViewBinding.bind(piano);

      // container is the root cast, not a looked-up child, so container and rootView hold the same
      // FrameLayout.
      FrameLayout container = (FrameLayout) rootView;

      return new MainBinding((FrameLayout) rootView, binding_actionBar, binding_piano, container);
    }
    // id still holds cus_action_bar or piano, whichever lookup returned null first, and
    // getResourceName turns it into the name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
