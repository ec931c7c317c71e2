/*
 * Binds learn_collect_fragment, a FrameLayout holding an empty-state image, a ListView and a
 * ProgressBar, to typed fields. Both inflate forms create the tree and pass its root to bind,
 * which looks up empty_notice, list_content and progress_bar in that order, returning the holder
 * or throwing a NullPointerException naming the first id not found.
 */
package com.fendavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendavo.app.R;

public final class LearnCollectFragmentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView emptyNotice;

  @NonNull
  public final ListView listContent;

  @NonNull
  public final ProgressBar progressBar;

  public LearnCollectFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView emptyNotice, @NonNull ListView listContent,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.emptyNotice = emptyNotice;
    this.listContent = listContent;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LearnCollectFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attach give a detached root with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LearnCollectFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding manually means the returned binding's root is
    // always the FrameLayout from this layout, whether or not it was attached; attachToParent true
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.learn_collect_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LearnCollectFragmentBinding bind(@NonNull View rootView) {
    // id holds the current lookup so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.empty_notice;
      ImageView emptyNotice = ViewBindings.findChildViewById(rootView, id);
      if (emptyNotice == null) {
        break missingId;
      }

      id = R.id.list_content;
      // The generic lookup casts to ListView, so a view with this id of another type fails with
      // ClassCastException.
      ListView listContent = ViewBindings.findChildViewById(rootView, id);
      if (listContent == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The FrameLayout cast fails with ClassCastException if the bound root is a different view
      // type, which can happen when bind is called directly.
      return new LearnCollectFragmentBinding((FrameLayout) rootView, emptyNotice, listContent,
          progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: "Missing required view with ID: com.fendavo.app:id/list_content".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
