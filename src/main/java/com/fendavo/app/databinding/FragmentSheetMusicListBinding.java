/*
 * Binds the fragment_sheet_music_list layout, whose root is itself a SmartRefreshLayout wrapping
 * one RecyclerView. bind finds the RecyclerView among the root's children and reuses the root as
 * refreshLayout. A binding therefore exposes the same refresh view through two fields.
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

public final class FragmentSheetMusicListBinding implements ViewBinding {
  @NonNull
  public final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView sheetMusicRecyclerView;

  /**
   * Always the same object as rootView, so a change made through either field affects the same
   * view.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  public FragmentSheetMusicListBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull RecyclerView sheetMusicRecyclerView, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.sheetMusicRecyclerView = sheetMusicRecyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSheetMusicListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSheetMusicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_sheet_music_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSheetMusicListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.sheet_music_recycler_view;
      RecyclerView sheetMusicRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (sheetMusicRecyclerView == null) {
        break missingId;
      }

      // The root is cast rather than found by id. This throws ClassCastException if the layout
      // root is not a SmartRefreshLayout.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      return new FragmentSheetMusicListBinding((SmartRefreshLayout) rootView,
          sheetMusicRecyclerView, refreshLayout);
    }
    // Only sheet_music_recycler_view can be missing here, since it is the only lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
