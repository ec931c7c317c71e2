/*
 * Binds one list row made of a cover image, a favorite image, a block of text views and a custom
 * title view, all laid out in a ConstraintLayout root. Both inflate overloads create the row and
 * pass the root to bind. bind finds eight child views by ID, one after another, and stops at the
 * first that is missing by throwing a NullPointerException with that view's resource name. When
 * every view is found, the returned object keeps final references to all of them and to the root,
 * and holds no other state.
 */
package com.fendavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendavo.app.R;
import com.fendavo.app.sheetmusic.widget.FengYaSongTextView;

public final class ItemSheetMusicBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView sheetMusicCollectCount;

  @NonNull
  public final AppCompatImageView sheetMusicCover;

  @NonNull
  public final AppCompatTextView sheetMusicDifficulty;

  @NonNull
  public final AppCompatImageView sheetMusicFavorite;

  @NonNull
  public final AppCompatTextView sheetMusicKey;

  @NonNull
  public final AppCompatTextView sheetMusicSubtitle;

  /**
   * The text block is a LinearLayoutCompat container found by its own ID; the subtitle, key and
   * other text views are bound individually, whether or not they sit inside it.
   */
  @NonNull
  public final LinearLayoutCompat sheetMusicTextBlock;

  @NonNull
  public final FengYaSongTextView sheetMusicTitle;

  public ItemSheetMusicBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView sheetMusicCollectCount,
      @NonNull AppCompatImageView sheetMusicCover, @NonNull AppCompatTextView sheetMusicDifficulty,
      @NonNull AppCompatImageView sheetMusicFavorite, @NonNull AppCompatTextView sheetMusicKey,
      @NonNull AppCompatTextView sheetMusicSubtitle,
      @NonNull LinearLayoutCompat sheetMusicTextBlock,
      @NonNull FengYaSongTextView sheetMusicTitle) {
    this.rootView = rootView;
    this.sheetMusicCollectCount = sheetMusicCollectCount;
    this.sheetMusicCover = sheetMusicCover;
    this.sheetMusicDifficulty = sheetMusicDifficulty;
    this.sheetMusicFavorite = sheetMusicFavorite;
    this.sheetMusicKey = sheetMusicKey;
    this.sheetMusicSubtitle = sheetMusicSubtitle;
    this.sheetMusicTextBlock = sheetMusicTextBlock;
    this.sheetMusicTitle = sheetMusicTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSheetMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSheetMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent passed to inflate only supplies the root's layout params; attaching goes through
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_sheet_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSheetMusicBinding bind(@NonNull View rootView) {
    int id;
    // The eight searches run in a fixed order, with id set before each one; if, say,
    // sheet_music_key and sheet_music_title are both absent, the block breaks at the key, and only
    // sheet_music_key appears in the message.
    missingId: {
      id = R.id.sheet_music_collect_count;
      // The lookup result is assigned straight to the declared type, so a view of another type
      // under this ID fails with a ClassCastException rather than the missing-view message.
      AppCompatTextView sheetMusicCollectCount = ViewBindings.findChildViewById(rootView, id);
      if (sheetMusicCollectCount == null) {
        break missingId;
      }

      id = R.id.sheet_music_cover;
      AppCompatImageView sheetMusicCover = ViewBindings.findChildViewById(rootView, id);
      if (sheetMusicCover == null) {
        break missingId;
      }

      id = R.id.sheet_music_difficulty;
      AppCompatTextView sheetMusicDifficulty = ViewBindings.findChildViewById(rootView, id);
      if (sheetMusicDifficulty == null) {
        break missingId;
      }

      id = R.id.sheet_music_favorite;
      AppCompatImageView sheetMusicFavorite = ViewBindings.findChildViewById(rootView, id);
      if (sheetMusicFavorite == null) {
        break missingId;
      }

      id = R.id.sheet_music_key;
      AppCompatTextView sheetMusicKey = ViewBindings.findChildViewById(rootView, id);
      if (sheetMusicKey == null) {
        break missingId;
      }

      id = R.id.sheet_music_subtitle;
      AppCompatTextView sheetMusicSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (sheetMusicSubtitle == null) {
        break missingId;
      }

      id = R.id.sheet_music_text_block;
      LinearLayoutCompat sheetMusicTextBlock = ViewBindings.findChildViewById(rootView, id);
      if (sheetMusicTextBlock == null) {
        break missingId;
      }

      id = R.id.sheet_music_title;
      // The title is the only field of a custom view type, and the same type rule applies to it as
      // to the other lookups.
      FengYaSongTextView sheetMusicTitle = ViewBindings.findChildViewById(rootView, id);
      if (sheetMusicTitle == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout for this cast to succeed.
      return new ItemSheetMusicBinding((ConstraintLayout) rootView, sheetMusicCollectCount,
          sheetMusicCover, sheetMusicDifficulty, sheetMusicFavorite, sheetMusicKey,
          sheetMusicSubtitle, sheetMusicTextBlock, sheetMusicTitle);
    }
    // getResourceName turns the numeric ID into its resource name, so the message is readable; it
    // runs only after a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
