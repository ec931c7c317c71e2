/*
 * Wraps the inflated learn_over_layout tree and holds typed references to its seven required child
 * views, so callers avoid repeated lookups. Callers get an instance from one of the inflate
 * overloads or from bind on an existing view, and both paths end in bind. bind looks up each view
 * by id, throws if any is missing, and only then calls the constructor. The object holds no other
 * state, and its final fields never change after construction.
 */
package com.fendavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendavo.app.R;
import com.fendavo.app.ui.CircleProgressBar;

public final class LearnOverLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CircleProgressBar circleProgress;

  @NonNull
  public final Button lmAgainBt;

  @NonNull
  public final RelativeLayout lmOverCircle;

  @NonNull
  public final View lmOverDivider;

  @NonNull
  public final TextView lmOverMsg;

  @NonNull
  public final TextView lmOverTitle;

  @NonNull
  public final Button lmShareBt;

  /**
   * Stores the views as given without checking them; bind is the path that verifies each one
   * exists before calling this.
   */
  public LearnOverLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleProgressBar circleProgress, @NonNull Button lmAgainBt,
      @NonNull RelativeLayout lmOverCircle, @NonNull View lmOverDivider,
      @NonNull TextView lmOverMsg, @NonNull TextView lmOverTitle, @NonNull Button lmShareBt) {
    this.rootView = rootView;
    this.circleProgress = circleProgress;
    this.lmAgainBt = lmAgainBt;
    this.lmOverCircle = lmOverCircle;
    this.lmOverDivider = lmOverDivider;
    this.lmOverMsg = lmOverMsg;
    this.lmOverTitle = lmOverTitle;
    this.lmShareBt = lmShareBt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LearnOverLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout parameters are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LearnOverLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attachToParent is true, so parent only supplies layout
    // parameters here and addView below does the attaching; a true attachToParent therefore needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.learn_over_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LearnOverLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step sets id before its lookup, so after a break id still names the view that was not
    // found; when several are missing, the first in this order is reported.
    missingId: {
      id = R.id.circle_progress;
      CircleProgressBar circleProgress = ViewBindings.findChildViewById(rootView, id);
      if (circleProgress == null) {
        break missingId;
      }

      id = R.id.lm_again_bt;
      Button lmAgainBt = ViewBindings.findChildViewById(rootView, id);
      if (lmAgainBt == null) {
        break missingId;
      }

      id = R.id.lm_over_circle;
      RelativeLayout lmOverCircle = ViewBindings.findChildViewById(rootView, id);
      if (lmOverCircle == null) {
        break missingId;
      }

      id = R.id.lm_over_divider;
      View lmOverDivider = ViewBindings.findChildViewById(rootView, id);
      if (lmOverDivider == null) {
        break missingId;
      }

      id = R.id.lm_over_msg;
      TextView lmOverMsg = ViewBindings.findChildViewById(rootView, id);
      if (lmOverMsg == null) {
        break missingId;
      }

      id = R.id.lm_over_title;
      TextView lmOverTitle = ViewBindings.findChildViewById(rootView, id);
      if (lmOverTitle == null) {
        break missingId;
      }

      id = R.id.lm_share_bt;
      Button lmShareBt = ViewBindings.findChildViewById(rootView, id);
      if (lmShareBt == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new LearnOverLayoutBinding((RelativeLayout) rootView, circleProgress, lmAgainBt,
          lmOverCircle, lmOverDivider, lmOverMsg, lmOverTitle, lmShareBt);
    }
    // getResourceName yields the full package:type/entry name, so the message carries a readable
    // name instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
