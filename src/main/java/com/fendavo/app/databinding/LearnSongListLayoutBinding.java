/*
 * Binds the learn_song_list_layout tree. bind finds four required children by id below the root,
 * reuses the root LinearLayout as rootContainer, and throws with the resource name of the first
 * missing view. Both inflate overloads lead into bind, and the constructor only stores what bind
 * hands it.
 */
package com.fendavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendavo.app.R;

public final class LearnSongListLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout content;

  /**
   * Holds the same LinearLayout object as rootView, because bind casts the root for both fields.
   */
  @NonNull
  public final LinearLayout rootContainer;

  @NonNull
  public final ImageButton download;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageButton sortAbc;

  public LearnSongListLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout content,
      @NonNull LinearLayout rootContainer, @NonNull ImageButton download, @NonNull ImageView icon,
      @NonNull ImageButton sortAbc) {
    this.rootView = rootView;
    this.content = content;
    this.rootContainer = rootContainer;
    this.download = download;
    this.icon = icon;
    this.sortAbc = sortAbc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LearnSongListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LearnSongListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout parameters; attaching happens through addView below,
    // which fails on a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.learn_song_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LearnSongListLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is set before each lookup so that, on a break, it holds the id that was not found; the
    // lookups stop at the first miss.
    missingId: {
      id = R.id.content_;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // The root itself is used here rather than a lookup by id, and the cast throws
      // ClassCastException if the root is another type.
      LinearLayout rootContainer = (LinearLayout) rootView;

      id = R.id.download;
      ImageButton download = ViewBindings.findChildViewById(rootView, id);
      if (download == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.sort_abc;
      ImageButton sortAbc = ViewBindings.findChildViewById(rootView, id);
      if (sortAbc == null) {
        break missingId;
      }

      return new LearnSongListLayoutBinding((LinearLayout) rootView, content, rootContainer,
          download, icon, sortAbc);
    }
    // getResourceName gives the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
