/*
 * Binds a page item holding a single image inside a ConstraintLayout root. The inflate overloads
 * create it and call bind, which either finds the image by ID and returns a holder of both
 * references, or throws a NullPointerException naming the missing ID.
 */
package com.fendavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendavo.app.R;

public final class ItemSheetMusicDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView sheetMusicPage;

  public ItemSheetMusicDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView sheetMusicPage) {
    this.rootView = rootView;
    this.sheetMusicPage = sheetMusicPage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSheetMusicDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSheetMusicDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params, and a true attachToParent requires a
    // non-null parent for the addView call.
    View root = inflater.inflate(R.layout.item_sheet_music_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSheetMusicDetailBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, a break can only mean sheet_music_page is absent, and id still holds
    // that ID for the message.
    missingId: {
      id = R.id.sheet_music_page;
      AppCompatImageView sheetMusicPage = ViewBindings.findChildViewById(rootView, id);
      if (sheetMusicPage == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ItemSheetMusicDetailBinding((ConstraintLayout) rootView, sheetMusicPage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
