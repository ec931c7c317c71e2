/*
 * Binds the fragment_recordings layout: a ConstraintLayout root holding a SmartRefreshLayout, a
 * RecyclerView, and an empty-state image, text and Group. Inflation leads into bind, which looks
 * up the five children in a fixed order. It then returns a binding holding all of them, or throws
 * NullPointerException for the first one missing.
 */
package com.fendavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendavo.app.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentRecordingsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView emptyNotice;

  @NonNull
  public final AppCompatTextView emptyNoticeText;

  /**
   * A ConstraintLayout Group draws nothing itself. Changing its visibility applies to the views it
   * references, and the layout defines which views those are.
   */
  @NonNull
  public final Group groupEmptyNotice;

  @NonNull
  public final RecyclerView recordingsRecyclerView;

  /**
   * Found as a child by id, unlike the sheet music and track list bindings, where the refresh
   * layout is the root itself.
   */
  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  public FragmentRecordingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView emptyNotice, @NonNull AppCompatTextView emptyNoticeText,
      @NonNull Group groupEmptyNotice, @NonNull RecyclerView recordingsRecyclerView,
      @NonNull SmartRefreshLayout smartRefreshLayout) {
    this.rootView = rootView;
    this.emptyNotice = emptyNotice;
    this.emptyNoticeText = emptyNoticeText;
    this.groupEmptyNotice = groupEmptyNotice;
    this.recordingsRecyclerView = recordingsRecyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecordingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecordingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_recordings, parent, false);
    // Attaching here rather than through the inflater keeps the returned root the inflated
    // ConstraintLayout. A null parent with attachToParent true throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecordingsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.empty_notice;
      ImageView emptyNotice = ViewBindings.findChildViewById(rootView, id);
      if (emptyNotice == null) {
        break missingId;
      }

      id = R.id.empty_notice_text;
      // findChildViewById has a generic return type, so this assignment casts implicitly. If the
      // view is not an AppCompatTextView or a subclass, it fails here with ClassCastException.
      AppCompatTextView emptyNoticeText = ViewBindings.findChildViewById(rootView, id);
      if (emptyNoticeText == null) {
        break missingId;
      }

      id = R.id.group_empty_notice;
      Group groupEmptyNotice = ViewBindings.findChildViewById(rootView, id);
      if (groupEmptyNotice == null) {
        break missingId;
      }

      id = R.id.recordings_recycler_view;
      RecyclerView recordingsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recordingsRecyclerView == null) {
        break missingId;
      }

      id = R.id.smart_refresh_layout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      return new FragmentRecordingsBinding((ConstraintLayout) rootView, emptyNotice,
          emptyNoticeText, groupEmptyNotice, recordingsRecyclerView, smartRefreshLayout);
    }
    // Example: if empty_notice, empty_notice_text and group_empty_notice are found but
    // recordings_recycler_view is not, the block exits with id set to the RecyclerView's id, and
    // the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
