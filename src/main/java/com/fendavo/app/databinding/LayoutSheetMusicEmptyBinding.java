/*
 * Binds layout_sheet_music_empty, a ConstraintLayout with an image and a text view, to a holder of
 * typed fields. The inflate forms create the tree and call bind, which looks up empty_notice and
 * then empty_notice_text and throws, naming the id, for the first one absent.
 */
package com.fendavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendavo.app.R;

public final class LayoutSheetMusicEmptyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView emptyNotice;

  @NonNull
  public final AppCompatTextView emptyNoticeText;

  public LayoutSheetMusicEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView emptyNotice, @NonNull AppCompatTextView emptyNoticeText) {
    this.rootView = rootView;
    this.emptyNotice = emptyNotice;
    this.emptyNoticeText = emptyNoticeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSheetMusicEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent without attaching, so the caller receives a detached view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSheetMusicEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false keeps its layout params while the add itself is left
    // to the next step, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_sheet_music_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSheetMusicEmptyBinding bind(@NonNull View rootView) {
    // id holds the current lookup so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.empty_notice;
      AppCompatImageView emptyNotice = ViewBindings.findChildViewById(rootView, id);
      if (emptyNotice == null) {
        break missingId;
      }

      id = R.id.empty_notice_text;
      // A view with this id that is not an AppCompatTextView fails the implicit cast with
      // ClassCastException rather than producing the missing-view message.
      AppCompatTextView emptyNoticeText = ViewBindings.findChildViewById(rootView, id);
      if (emptyNoticeText == null) {
        break missingId;
      }

      // The ConstraintLayout cast applies to the root only after both children are found, so it
      // succeeds only if the root really is a ConstraintLayout.
      return new LayoutSheetMusicEmptyBinding((ConstraintLayout) rootView, emptyNotice,
          emptyNoticeText);
    }
    // If both views are absent, only empty_notice is named, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
