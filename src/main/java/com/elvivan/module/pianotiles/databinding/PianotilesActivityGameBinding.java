/*
 * Binds the views of the pianotiles_activity_game layout to typed final fields, so the game screen
 * can reach the tile view, header controls, score, progress bar and overlay layer without repeated
 * lookups. Both inflate methods inflate the layout and hand the root to bind. bind looks up each
 * of twelve child IDs in a fixed order and either builds the binding or throws on the first ID it
 * cannot find. The fields are set once in the constructor and never change, so one binding belongs
 * to one inflated view tree.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvivan.module.pianotiles.R;
import com.elvivan.module.pianotiles.widget.PianoTilesView;
import com.noober.background.view.BLTextView;
import com.noober.background.view.BLView;

public final class PianotilesActivityGameBinding implements ViewBinding {

  /**
   * Root of the inflated layout. bind casts the view it is given to FrameLayout, so this is the
   * very view passed to bind.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final PianoTilesView pianoTilesView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final BLTextView difficulty;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final FrameLayout lottieLayer;

  @NonNull
  public final ImageView pause;

  @NonNull
  public final FrameLayout progress;

  @NonNull
  public final BLView progressFill;

  @NonNull
  public final ImageView restart;

  @NonNull
  public final TextView score;

  @NonNull
  public final FrameLayout scoreContainer;

  @NonNull
  public final TextView title;

  /**
   * Only stores references and does no lookups or checks. Going through bind is what guarantees
   * every argument is non-null.
   */
  public PianotilesActivityGameBinding(@NonNull FrameLayout rootView,
      @NonNull PianoTilesView pianoTilesView, @NonNull ImageView back,
      @NonNull BLTextView difficulty, @NonNull ConstraintLayout header,
      @NonNull FrameLayout lottieLayer, @NonNull ImageView pause, @NonNull FrameLayout progress,
      @NonNull BLView progressFill, @NonNull ImageView restart, @NonNull TextView score,
      @NonNull FrameLayout scoreContainer, @NonNull TextView title) {
    this.rootView = rootView;
    this.pianoTilesView = pianoTilesView;
    this.back = back;
    this.difficulty = difficulty;
    this.header = header;
    this.lottieLayer = lottieLayer;
    this.pause = pause;
    this.progress = progress;
    this.progressFill = progressFill;
    this.restart = restart;
    this.score = score;
    this.scoreContainer = scoreContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PianotilesActivityGameBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PianotilesActivityGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the inflater uses parent only to build layout params.
    // The view is added by hand below, and a true flag with a null parent fails there with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.pianotiles_activity_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PianotilesActivityGameBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID in id before looking it up, so a break out of this labeled block
    // leaves id naming the first view, in this order, that was not found under rootView. For
    // example, if the tile view and back button are found but pianotiles_difficulty is not, the
    // lookups stop there and later IDs are never checked.
    missingId: {
      id = R.id.piano_tiles_view;
      PianoTilesView pianoTilesView = ViewBindings.findChildViewById(rootView, id);
      if (pianoTilesView == null) {
        break missingId;
      }

      id = R.id.pianotiles_back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.pianotiles_difficulty;
      BLTextView difficulty = ViewBindings.findChildViewById(rootView, id);
      if (difficulty == null) {
        break missingId;
      }

      id = R.id.pianotiles_header;
      ConstraintLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.pianotiles_lottie_layer;
      FrameLayout lottieLayer = ViewBindings.findChildViewById(rootView, id);
      if (lottieLayer == null) {
        break missingId;
      }

      id = R.id.pianotiles_pause;
      ImageView pause = ViewBindings.findChildViewById(rootView, id);
      if (pause == null) {
        break missingId;
      }

      id = R.id.pianotiles_progress;
      FrameLayout progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.pianotiles_progress_fill;
      BLView progressFill = ViewBindings.findChildViewById(rootView, id);
      if (progressFill == null) {
        break missingId;
      }

      id = R.id.pianotiles_restart;
      ImageView restart = ViewBindings.findChildViewById(rootView, id);
      if (restart == null) {
        break missingId;
      }

      id = R.id.pianotiles_score;
      TextView score = ViewBindings.findChildViewById(rootView, id);
      if (score == null) {
        break missingId;
      }

      id = R.id.pianotiles_score_container;
      FrameLayout scoreContainer = ViewBindings.findChildViewById(rootView, id);
      if (scoreContainer == null) {
        break missingId;
      }

      id = R.id.pianotiles_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a FrameLayout, even when every child
      // was found.
      return new PianotilesActivityGameBinding((FrameLayout) rootView, pianoTilesView, back,
          difficulty, header, lottieLayer, pause, progress, progressFill, restart, score,
          scoreContainer, title);
    }
    // Turns the numeric ID into its full resource name, such as package:id/pianotiles_difficulty,
    // so the exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
