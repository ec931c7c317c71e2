/*
 * Binds layout_feng_ya_song_tab, a RelativeLayout holding a LinearLayoutCompat, a MsgView and a
 * FengYaSongTextView, to typed fields. Both inflate forms end in bind, which finds the three
 * children in the order ll_tap, rtv_msg_tip and tv_tab_title and either returns the holder or
 * throws a NullPointerException naming the first id not found.
 */
package com.fendavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendavo.app.R;
import com.fendavo.app.sheetmusic.widget.FengYaSongTextView;

import me.charity.core.frame.tablayout.widget.MsgView;

public final class LayoutFengYaSongTabBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayoutCompat llTap;

  @NonNull
  public final MsgView rtvMsgTip;

  @NonNull
  public final FengYaSongTextView tvTabTitle;

  public LayoutFengYaSongTabBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayoutCompat llTap, @NonNull MsgView rtvMsgTip,
      @NonNull FengYaSongTextView tvTabTitle) {
    this.rootView = rootView;
    this.llTap = llTap;
    this.rtvMsgTip = rtvMsgTip;
    this.tvTabTitle = tvTabTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFengYaSongTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached view with no parent layout params, for callers that add the view to a
    // container themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFengYaSongTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only shapes the layout params; attaching happens in the next
    // step, which throws if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.layout_feng_ya_song_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFengYaSongTabBinding bind(@NonNull View rootView) {
    // id holds the current lookup so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.ll_tap;
      LinearLayoutCompat llTap = ViewBindings.findChildViewById(rootView, id);
      if (llTap == null) {
        break missingId;
      }

      id = R.id.rtv_msg_tip;
      // The generic lookup casts to MsgView at assignment, so a view with this id of another class
      // gives ClassCastException instead of the missing-view message.
      MsgView rtvMsgTip = ViewBindings.findChildViewById(rootView, id);
      if (rtvMsgTip == null) {
        break missingId;
      }

      id = R.id.tv_tab_title;
      FengYaSongTextView tvTabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTabTitle == null) {
        break missingId;
      }

      // The root is cast only after all three children are found, so a root that is not a
      // RelativeLayout is reported as ClassCastException here, while a missing child is reported
      // first.
      return new LayoutFengYaSongTabBinding((RelativeLayout) rootView, llTap, rtvMsgTip,
          tvTabTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example message: "Missing required view with ID: com.fendavo.app:id/tv_tab_title".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
