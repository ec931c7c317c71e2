/*
 * Binds audio_player_dialog_view, a ConstraintLayout holding a disc image inside its own frame, a
 * play button, a seek bar, time and title texts, and a divider under the title. inflate creates
 * the tree and bind resolves the seven children by id, returning a binding whose final fields stay
 * tied to that tree. Any absent id makes bind throw with the resource name, so a broken layout
 * fails at creation rather than at first use of a field.
 */
package com.fendavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendavo.app.R;

public final class AudioPlayerDialogViewBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView disc;

  @NonNull
  public final FrameLayout discContainer;

  @NonNull
  public final AppCompatImageView playButton;

  @NonNull
  public final AppCompatSeekBar progressBar;

  @NonNull
  public final AppCompatTextView timeText;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final View titleDivider;

  public AudioPlayerDialogViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView disc, @NonNull FrameLayout discContainer,
      @NonNull AppCompatImageView playButton, @NonNull AppCompatSeekBar progressBar,
      @NonNull AppCompatTextView timeText, @NonNull AppCompatTextView titleText,
      @NonNull View titleDivider) {
    this.rootView = rootView;
    this.disc = disc;
    this.discContainer = discContainer;
    this.playButton = playButton;
    this.progressBar = progressBar;
    this.timeText = timeText;
    this.titleText = titleText;
    this.titleDivider = titleDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioPlayerDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioPlayerDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here. Adding to parent happens below, and when
    // attachToParent is true it needs a non-null parent.
    View root = inflater.inflate(R.layout.audio_player_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioPlayerDialogViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break leaves id set to the lookup that failed, so the order below decides which id is
    // named when more than one is missing.
    missingId: {
      id = R.id.audio_player_disc;
      AppCompatImageView disc = ViewBindings.findChildViewById(rootView, id);
      if (disc == null) {
        break missingId;
      }

      id = R.id.audio_player_disc_container;
      FrameLayout discContainer = ViewBindings.findChildViewById(rootView, id);
      if (discContainer == null) {
        break missingId;
      }

      id = R.id.audio_player_play_btn;
      AppCompatImageView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.audio_player_progress;
      AppCompatSeekBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.audio_player_time;
      AppCompatTextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.audio_player_title;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.audio_player_title_divider;
      // Typed as plain View, so any widget class placed at this id satisfies the binding.
      View titleDivider = ViewBindings.findChildViewById(rootView, id);
      if (titleDivider == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the layout root must be a ConstraintLayout
      // for this cast.
      return new AudioPlayerDialogViewBinding((ConstraintLayout) rootView, disc, discContainer,
          playButton, progressBar, timeText, titleText, titleDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
