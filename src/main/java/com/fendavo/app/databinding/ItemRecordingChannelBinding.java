/*
 * Binds a row of one image and one text view under a LinearLayout root, exposing both as final
 * typed fields. The inflate overloads create the row and delegate to bind. bind looks up the icon
 * first and then the title, and throws a NullPointerException naming whichever is first missing.
 */
package com.fendavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendavo.app.R;

public final class ItemRecordingChannelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView recordingChannelItemIcon;

  @NonNull
  public final AppCompatTextView recordingChannelItemTitle;

  public ItemRecordingChannelBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView recordingChannelItemIcon,
      @NonNull AppCompatTextView recordingChannelItemTitle) {
    this.rootView = rootView;
    this.recordingChannelItemIcon = recordingChannelItemIcon;
    this.recordingChannelItemTitle = recordingChannelItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecordingChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecordingChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent only controls the addView call below; the parent passed to inflate serves for
    // layout params, and a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_recording_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecordingChannelBinding bind(@NonNull View rootView) {
    int id;
    // Because id is set before each search, breaking out leaves it on the missing view; a row with
    // no icon reports recording_channel_item_icon without ever searching for the title.
    missingId: {
      id = R.id.recording_channel_item_icon;
      AppCompatImageView recordingChannelItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (recordingChannelItemIcon == null) {
        break missingId;
      }

      id = R.id.recording_channel_item_title;
      AppCompatTextView recordingChannelItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (recordingChannelItemTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws a ClassCastException.
      return new ItemRecordingChannelBinding((LinearLayout) rootView, recordingChannelItemIcon,
          recordingChannelItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
