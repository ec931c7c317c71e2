/*
 * Binds the learnmode_launcher_dialog_layout tree and holds typed references to seven required
 * children under a FrameLayout root, three of them LearnModeSettingChildView instances. The
 * inflate overloads create the tree and hand it to bind. bind looks up each id in a fixed order
 * and throws at the first absent view, so an object returned by bind has every field set. The
 * fields are final and are set once, by the constructor.
 */
package com.fendavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendavo.app.R;
import com.fendavo.app.learn.LearnModeSettingChildView;

public final class LearnmodeLauncherDialogLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView autoSlideView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LearnModeSettingChildView settingDiffDegree;

  @NonNull
  public final LearnModeSettingChildView settingLearnMode;

  @NonNull
  public final LearnModeSettingChildView settingPlayMode;

  @NonNull
  public final Button startButton;

  @NonNull
  public final TextView watchVideoTip;

  /**
   * Stores the views as given with no checks; only bind verifies that they exist.
   */
  public LearnmodeLauncherDialogLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView autoSlideView, @NonNull ProgressBar progressBar,
      @NonNull LearnModeSettingChildView settingDiffDegree,
      @NonNull LearnModeSettingChildView settingLearnMode,
      @NonNull LearnModeSettingChildView settingPlayMode, @NonNull Button startButton,
      @NonNull TextView watchVideoTip) {
    this.rootView = rootView;
    this.autoSlideView = autoSlideView;
    this.progressBar = progressBar;
    this.settingDiffDegree = settingDiffDegree;
    this.settingLearnMode = settingLearnMode;
    this.settingPlayMode = settingPlayMode;
    this.startButton = startButton;
    this.watchVideoTip = watchVideoTip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LearnmodeLauncherDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LearnmodeLauncherDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, so the parent supplies only layout parameters; addView below attaches
    // the root, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.learnmode_launcher_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LearnmodeLauncherDialogLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each lookup first stores its id, so after a break id is the one that was not found; if
    // several views are missing, the earliest in this order is reported.
    missingId: {
      id = R.id.auto_slide_view;
      TextView autoSlideView = ViewBindings.findChildViewById(rootView, id);
      if (autoSlideView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.setting_diff_degree;
      // The generic lookup result is checked on assignment, so a view of another class under this
      // id throws ClassCastException here.
      LearnModeSettingChildView settingDiffDegree = ViewBindings.findChildViewById(rootView, id);
      if (settingDiffDegree == null) {
        break missingId;
      }

      id = R.id.setting_learn_mode;
      LearnModeSettingChildView settingLearnMode = ViewBindings.findChildViewById(rootView, id);
      if (settingLearnMode == null) {
        break missingId;
      }

      id = R.id.setting_play_mode;
      LearnModeSettingChildView settingPlayMode = ViewBindings.findChildViewById(rootView, id);
      if (settingPlayMode == null) {
        break missingId;
      }

      id = R.id.start_button;
      Button startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      id = R.id.watch_video_tip;
      TextView watchVideoTip = ViewBindings.findChildViewById(rootView, id);
      if (watchVideoTip == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, and any other root type throws ClassCastException.
      return new LearnmodeLauncherDialogLayoutBinding((FrameLayout) rootView, autoSlideView,
          progressBar, settingDiffDegree, settingLearnMode, settingPlayMode, startButton,
          watchVideoTip);
    }
    // getResourceName turns the int id into its package:type/entry name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
