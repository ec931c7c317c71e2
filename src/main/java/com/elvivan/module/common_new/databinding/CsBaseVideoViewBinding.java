/*
 * Binds the cs_base_video_view layout to typed fields: a ConstraintLayout root holding a thumbnail
 * image and a TXCloudVideoView player. inflate builds the tree and hands it to bind. bind looks up
 * each required child in a fixed order and throws on the first one it cannot find, so a binding
 * returned by bind has every field set.
 */
package com.elvivan.module.common_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvivan.module.common_new.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

public final class CsBaseVideoViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView thumbImage;

  @NonNull
  public final TXCloudVideoView videoPlayer;

  /**
   * Holds the same object as root, since bind casts the root view for both fields.
   */
  @NonNull
  public final ConstraintLayout baseLayout;

  public CsBaseVideoViewBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatImageView thumbImage, @NonNull TXCloudVideoView videoPlayer,
      @NonNull ConstraintLayout baseLayout) {
    this.root = root;
    this.thumbImage = thumbImage;
    this.videoPlayer = videoPlayer;
    this.baseLayout = baseLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static CsBaseVideoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CsBaseVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached so the parent, if any, still gives layout parameters; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.cs_base_video_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CsBaseVideoViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.thumb_image;
      AppCompatImageView thumbImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbImage == null) {
        break missingId;
      }

      id = R.id.video_player;
      TXCloudVideoView videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      ConstraintLayout baseLayout = (ConstraintLayout) rootView;

      return new CsBaseVideoViewBinding((ConstraintLayout) rootView, thumbImage, videoPlayer,
          baseLayout);
    }
    // getResourceName gives the full resource name of the id that was not found. If both children
    // are absent the message names thumb_image, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
