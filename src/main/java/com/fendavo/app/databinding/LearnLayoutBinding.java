/*
 * Binds learn_layout, a LinearLayout screen, to typed fields. These include three image buttons, a
 * time label, a song title, two container layouts and two nested bindings for included layouts.
 * Both inflate forms build the tree and pass the root to bind. bind walks the ids in a fixed
 * order, and for each included layout it finds the view and immediately hands it to that layout's
 * own bind class. The root is kept both as rootView and as rootLinear, which refer to the same
 * LinearLayout.
 */
package com.fendavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendavo.app.R;

public final class LearnLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CustomActionBarWithoutAdBinding cusActionBar;

  @NonNull
  public final LinearLayout learnTopLayout;

  @NonNull
  public final ImageButton lmFullscreenButton;

  @NonNull
  public final ImageButton lmHandButton;

  @NonNull
  public final ImageButton lmLoopButton;

  @NonNull
  public final PianoViewDoubleBinding piano;

  @NonNull
  public final LinearLayout rootLinear;

  @NonNull
  public final TextView seekBarTime;

  @NonNull
  public final TextView songTitle;

  @NonNull
  public final RelativeLayout topPartLayout;

  public LearnLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CustomActionBarWithoutAdBinding cusActionBar,
      @NonNull LinearLayout learnTopLayout, @NonNull ImageButton lmFullscreenButton,
      @NonNull ImageButton lmHandButton, @NonNull ImageButton lmLoopButton,
      @NonNull PianoViewDoubleBinding piano, @NonNull LinearLayout rootLinear,
      @NonNull TextView seekBarTime, @NonNull TextView songTitle,
      @NonNull RelativeLayout topPartLayout) {
    this.rootView = rootView;
    this.cusActionBar = cusActionBar;
    this.learnTopLayout = learnTopLayout;
    this.lmFullscreenButton = lmFullscreenButton;
    this.lmHandButton = lmHandButton;
    this.lmLoopButton = lmLoopButton;
    this.piano = piano;
    this.rootLinear = rootLinear;
    this.seekBarTime = seekBarTime;
    this.songTitle = songTitle;
    this.topPartLayout = topPartLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LearnLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the screen root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LearnLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only provides layout params; adding happens in the next
    // step, and attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.learn_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LearnLayoutBinding bind(@NonNull View rootView) {
    // id holds the current lookup so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.cus_action_bar;
      // The included view is looked up as a plain View because its typed children are resolved by
      // the nested binding below.
      View cusActionBar = ViewBindings.findChildViewById(rootView, id);
      if (cusActionBar == null) {
        break missingId;
      }
      // The nested bind runs before the remaining ids are checked, so a child missing inside the
      // action bar layout throws from CustomActionBarWithoutAdBinding with its own message, even
      // if learn_top_layout is also absent.
      CustomActionBarWithoutAdBinding binding_cusActionBar = CustomActionBarWithoutAdBinding.bind(cusActionBar);

      id = R.id.learn_top_layout;
      LinearLayout learnTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (learnTopLayout == null) {
        break missingId;
      }

      id = R.id.lm_fullscreen_button;
      ImageButton lmFullscreenButton = ViewBindings.findChildViewById(rootView, id);
      if (lmFullscreenButton == null) {
        break missingId;
      }

      id = R.id.lm_hand_button;
      ImageButton lmHandButton = ViewBindings.findChildViewById(rootView, id);
      if (lmHandButton == null) {
        break missingId;
      }

      id = R.id.lm_loop_button;
      ImageButton lmLoopButton = ViewBindings.findChildViewById(rootView, id);
      if (lmLoopButton == null) {
        break missingId;
      }

      id = R.id.piano;
      View piano = ViewBindings.findChildViewById(rootView, id);
      if (piano == null) {
        break missingId;
      }
      // As with the action bar, the piano's own required views are checked here, between
      // lm_loop_button and seek_bar_time in the lookup order.
      PianoViewDoubleBinding binding_piano = PianoViewDoubleBinding.bind(piano);

      // rootLinear is the root itself, not a child, so a root that is not a LinearLayout fails
      // here with ClassCastException, after the piano has been bound.
      LinearLayout rootLinear = (LinearLayout) rootView;

      id = R.id.seek_bar_time;
      TextView seekBarTime = ViewBindings.findChildViewById(rootView, id);
      if (seekBarTime == null) {
        break missingId;
      }

      id = R.id.song_title;
      TextView songTitle = ViewBindings.findChildViewById(rootView, id);
      if (songTitle == null) {
        break missingId;
      }

      id = R.id.top_part_layout;
      RelativeLayout topPartLayout = ViewBindings.findChildViewById(rootView, id);
      if (topPartLayout == null) {
        break missingId;
      }

      // The two nested bindings, not the raw included views, are stored, so callers reach the
      // action bar and piano children through cusActionBar and piano.
      return new LearnLayoutBinding((LinearLayout) rootView, binding_cusActionBar, learnTopLayout,
          lmFullscreenButton, lmHandButton, lmLoopButton, binding_piano, rootLinear, seekBarTime,
          songTitle, topPartLayout);
    }
    // Only ids checked directly in this method can be named here; missing views inside the
    // included layouts are reported by the nested binds.
    String missingId = rootView.getResources().getResourceName(id);
    // Example: "Missing required view with ID: com.fendavo.app:id/piano" when the piano view
    // itself is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
