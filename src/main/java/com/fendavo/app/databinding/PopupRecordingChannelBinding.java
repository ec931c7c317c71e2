/*
 * Binds the popup_recording_channel layout, exposing its title text view and a LinearLayout list
 * beneath a ConstraintLayout root. Either inflate overload inflates the layout and passes its root
 * to bind, which resolves the list first and then the title, and throws naming whichever is found
 * missing first.
 */
package com.fendavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendavo.app.R;

public final class PopupRecordingChannelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout recordingChannelList;

  @NonNull
  public final AppCompatTextView recordingChannelTitle;

  public PopupRecordingChannelBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout recordingChannelList,
      @NonNull AppCompatTextView recordingChannelTitle) {
    this.rootView = rootView;
    this.recordingChannelList = recordingChannelList;
    this.recordingChannelTitle = recordingChannelTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupRecordingChannelBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the caller decides where the root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupRecordingChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_recording_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupRecordingChannelBinding bind(@NonNull View rootView) {
    int id;
    // On a break, id still holds the id of the view just looked up, which the error path below
    // reports.
    missingId: {
      id = R.id.recording_channel_list;
      LinearLayout recordingChannelList = ViewBindings.findChildViewById(rootView, id);
      if (recordingChannelList == null) {
        break missingId;
      }

      id = R.id.recording_channel_title;
      AppCompatTextView recordingChannelTitle = ViewBindings.findChildViewById(rootView, id);
      if (recordingChannelTitle == null) {
        break missingId;
      }

      // Both views were found, so the binding's fields are non-null; the root must be a
      // ConstraintLayout for the cast.
      return new PopupRecordingChannelBinding((ConstraintLayout) rootView, recordingChannelList,
          recordingChannelTitle);
    }
    // getResourceName yields the full name, such as one ending in id/recording_channel_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
