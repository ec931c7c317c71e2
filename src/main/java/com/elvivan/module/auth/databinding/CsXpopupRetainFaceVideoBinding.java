/*
 * Holds typed references to the views of the cs_xpopup_retain_face_video layout, which are two
 * image views and a VideoView under a ConstraintLayout root. inflate inflates the layout and
 * passes its root to bind. bind finds the three children by id and throws if one is missing, so
 * the fields are never null.
 */
package com.elvivan.module.auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvivan.lib_common_new.widget.video.VideoView;
import com.elvivan.module.auth.R;

public final class CsXpopupRetainFaceVideoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView startVip;

  @NonNull
  public final VideoView videoPlayer;

  @NonNull
  public final AppCompatImageView xpopupClose;

  public CsXpopupRetainFaceVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView startVip, @NonNull VideoView videoPlayer,
      @NonNull AppCompatImageView xpopupClose) {
    this.rootView = rootView;
    this.startVip = startVip;
    this.videoPlayer = videoPlayer;
    this.xpopupClose = xpopupClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CsXpopupRetainFaceVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CsXpopupRetainFaceVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params, and attaching happens through addView below.
    // Calling with attachToParent true and a null parent therefore throws NullPointerException.
    View root = inflater.inflate(R.layout.cs_xpopup_retain_face_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CsXpopupRetainFaceVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.start_vip;
      AppCompatImageView startVip = ViewBindings.findChildViewById(rootView, id);
      if (startVip == null) {
        break missingId;
      }

      id = R.id.video_player;
      // The lookup is generic over the target type, so a view with this id that is not a VideoView
      // fails here with ClassCastException instead of yielding null.
      VideoView videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      id = R.id.xpopup_close;
      AppCompatImageView xpopupClose = ViewBindings.findChildViewById(rootView, id);
      if (xpopupClose == null) {
        break missingId;
      }

      return new CsXpopupRetainFaceVideoBinding((ConstraintLayout) rootView, startVip, videoPlayer,
          xpopupClose);
    }
    // Reached only by a break. id is the first of start_vip, video_player and xpopup_close that
    // was not found, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
