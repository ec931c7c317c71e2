/*
 * Binds the five child views of the pianotiles_dialog_progress layout (bar, bubble, fill, percent
 * text and play icon) to final fields. inflate builds the view tree and passes it to bind. bind
 * checks each ID in turn and throws, naming the first one missing, while the constructor only
 * stores what bind found.
 */
package com.elvivan.module.pianotiles.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvivan.module.pianotiles.R;
import com.noober.background.view.BLView;

public final class PianotilesDialogProgressBinding implements ViewBinding {

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout progressBar;

  @NonNull
  public final FrameLayout progressBubble;

  @NonNull
  public final BLView progressFill;

  @NonNull
  public final TextView progressPercent;

  @NonNull
  public final ImageView progressPlay;

  public PianotilesDialogProgressBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout progressBar, @NonNull FrameLayout progressBubble,
      @NonNull BLView progressFill, @NonNull TextView progressPercent,
      @NonNull ImageView progressPlay) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.progressBubble = progressBubble;
    this.progressFill = progressFill;
    this.progressPercent = progressPercent;
    this.progressPlay = progressPlay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PianotilesDialogProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PianotilesDialogProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself. When a parent is given, it only supplies layout
    // params, and the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.pianotiles_dialog_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PianotilesDialogProgressBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so after a break it still holds the ID that failed.
    // With progress_bar and progress_bubble present but progress_fill absent, the error reports
    // progress_fill and never looks up progress_percent or progress_play.
    missingId: {
      id = R.id.progress_bar;
      FrameLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_bubble;
      FrameLayout progressBubble = ViewBindings.findChildViewById(rootView, id);
      if (progressBubble == null) {
        break missingId;
      }

      id = R.id.progress_fill;
      BLView progressFill = ViewBindings.findChildViewById(rootView, id);
      if (progressFill == null) {
        break missingId;
      }

      id = R.id.progress_percent;
      TextView progressPercent = ViewBindings.findChildViewById(rootView, id);
      if (progressPercent == null) {
        break missingId;
      }

      id = R.id.progress_play;
      ImageView progressPlay = ViewBindings.findChildViewById(rootView, id);
      if (progressPlay == null) {
        break missingId;
      }

      // rootView must be a FrameLayout or this cast throws, since the root field is typed
      // FrameLayout.
      return new PianotilesDialogProgressBinding((FrameLayout) rootView, progressBar, progressBubble,
          progressFill, progressPercent, progressPlay);
    }
    // getResourceName gives the full package:type/name form of the failing ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
