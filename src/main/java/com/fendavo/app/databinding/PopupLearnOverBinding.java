/*
 * Holds typed references to the three text views of the popup_learn_over layout under its
 * ConstraintLayout root. Both inflate overloads end in bind, which checks the three ids in a fixed
 * order and either returns a complete binding or throws, naming the first id not found.
 */
package com.fendavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendavo.app.R;

public final class PopupLearnOverBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView learnOverClose;

  @NonNull
  public final AppCompatTextView learnOverMessage;

  @NonNull
  public final AppCompatTextView learnOverReplay;

  public PopupLearnOverBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView learnOverClose, @NonNull AppCompatTextView learnOverMessage,
      @NonNull AppCompatTextView learnOverReplay) {
    this.rootView = rootView;
    this.learnOverClose = learnOverClose;
    this.learnOverMessage = learnOverMessage;
    this.learnOverReplay = learnOverReplay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupLearnOverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupLearnOverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent only for layout params; attaching is done by hand so that bind
    // is given the layout's own root, not the parent.
    View root = inflater.inflate(R.layout.popup_learn_over, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupLearnOverBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup so that, after a break out of this block, it still
    // holds the id of the view that was not found.
    missingId: {
      id = R.id.learn_over_close;
      AppCompatTextView learnOverClose = ViewBindings.findChildViewById(rootView, id);
      if (learnOverClose == null) {
        break missingId;
      }

      id = R.id.learn_over_message;
      AppCompatTextView learnOverMessage = ViewBindings.findChildViewById(rootView, id);
      if (learnOverMessage == null) {
        break missingId;
      }

      id = R.id.learn_over_replay;
      AppCompatTextView learnOverReplay = ViewBindings.findChildViewById(rootView, id);
      if (learnOverReplay == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new PopupLearnOverBinding((ConstraintLayout) rootView, learnOverClose,
          learnOverMessage, learnOverReplay);
    }
    // Converts the id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
