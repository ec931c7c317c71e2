/*
 * Binds the fragment_track_list layout: a SmartRefreshLayout root around a RecyclerView, the same
 * shape as the sheet music list binding. bind looks up only the RecyclerView and reuses the root
 * as refreshLayout. It returns a binding, or throws NullPointerException if the list is missing.
 */
package com.fendavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendavo.app.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentTrackListBinding implements ViewBinding {
  @NonNull
  public final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView trackListRecyclerView;

  /**
   * Refers to the same object as rootView, taken from the root cast in bind.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  public FragmentTrackListBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull RecyclerView trackListRecyclerView, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.trackListRecyclerView = trackListRecyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrackListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrackListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params. bind receives the inflated root itself, even when it
    // is attached below.
    View root = inflater.inflate(R.layout.fragment_track_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrackListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.track_list_recycler_view;
      RecyclerView trackListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (trackListRecyclerView == null) {
        break missingId;
      }

      // This cast runs only after the list lookup has succeeded. If the root is not a
      // SmartRefreshLayout, it throws ClassCastException rather than the missing-view exception.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      return new FragmentTrackListBinding((SmartRefreshLayout) rootView, trackListRecyclerView,
          refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
