/*
 * Binds an inflated song_list_item_layout: a LinearLayout root with eleven children, including
 * album art, artist and title text, a collect check box, a CircleProgressBar, completeness texts,
 * difficulty images, a nested songInfo layout and a divider. inflate creates the tree and passes
 * it to bind. bind resolves each child by app ID in alphabetical order and throws on the first one
 * not found. The construction path only returns a binding with every field filled. Each field is
 * typed to a concrete view class, so a view of the wrong class under an ID fails with
 * ClassCastException during bind.
 */
package com.fendavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendavo.app.R;
import com.fendavo.app.ui.CircleProgressBar;

public final class SongListItemLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ImageView albumArt;

  @NonNull
  public final TextView artist;

  @NonNull
  public final CheckBox checkboxCollect;

  /**
   * Typed as the app's CircleProgressBar, so the view under progress_completeness must be that
   * class or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final CircleProgressBar progressCompleteness;

  @NonNull
  public final TextView songCompletenessScore;

  @NonNull
  public final TextView songCompletenessText;

  @NonNull
  public final ImageView songDiffImage;

  @NonNull
  public final ImageView songDiffStars;

  /**
   * A nested LinearLayout found by ID, separate from rootLayout, which is the root itself.
   */
  @NonNull
  public final LinearLayout songInfo;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView verDivider;

  public SongListItemLayoutBinding(@NonNull LinearLayout rootLayout,
      @NonNull ImageView albumArt, @NonNull TextView artist, @NonNull CheckBox checkboxCollect,
      @NonNull CircleProgressBar progressCompleteness, @NonNull TextView songCompletenessScore,
      @NonNull TextView songCompletenessText, @NonNull ImageView songDiffImage,
      @NonNull ImageView songDiffStars, @NonNull LinearLayout songInfo, @NonNull TextView title,
      @NonNull ImageView verDivider) {
    this.rootLayout = rootLayout;
    this.albumArt = albumArt;
    this.artist = artist;
    this.checkboxCollect = checkboxCollect;
    this.progressCompleteness = progressCompleteness;
    this.songCompletenessScore = songCompletenessScore;
    this.songCompletenessText = songCompletenessText;
    this.songDiffImage = songDiffImage;
    this.songDiffStars = songDiffStars;
    this.songInfo = songInfo;
    this.title = title;
    this.verDivider = verDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SongListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SongListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only shapes layout params. If attachToParent is true,
    // the parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.song_list_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SongListItemLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up ID so the error can name the missing view.
    int id;
    missingId: {
      // Eleven lookups follow in alphabetical ID order, and the first miss ends the sequence. For
      // example, if artist and title are both absent, id still holds artist at the break, so the
      // message names artist and title is never searched.
      id = R.id.album_art;
      ImageView albumArt = ViewBindings.findChildViewById(rootView, id);
      if (albumArt == null) {
        break missingId;
      }

      id = R.id.artist;
      TextView artist = ViewBindings.findChildViewById(rootView, id);
      if (artist == null) {
        break missingId;
      }

      id = R.id.checkbox_collect;
      // Requires a CheckBox here, whereas the header binding accepts any View under the same
      // checkbox_collect ID.
      CheckBox checkboxCollect = ViewBindings.findChildViewById(rootView, id);
      if (checkboxCollect == null) {
        break missingId;
      }

      id = R.id.progress_completeness;
      // The generic lookup result is assigned to CircleProgressBar, so the view under this ID must
      // be that class.
      CircleProgressBar progressCompleteness = ViewBindings.findChildViewById(rootView, id);
      if (progressCompleteness == null) {
        break missingId;
      }

      id = R.id.song_completeness_score;
      TextView songCompletenessScore = ViewBindings.findChildViewById(rootView, id);
      if (songCompletenessScore == null) {
        break missingId;
      }

      id = R.id.song_completeness_text;
      TextView songCompletenessText = ViewBindings.findChildViewById(rootView, id);
      if (songCompletenessText == null) {
        break missingId;
      }

      id = R.id.song_diff_image;
      ImageView songDiffImage = ViewBindings.findChildViewById(rootView, id);
      if (songDiffImage == null) {
        break missingId;
      }

      id = R.id.song_diff_stars;
      ImageView songDiffStars = ViewBindings.findChildViewById(rootView, id);
      if (songDiffStars == null) {
        break missingId;
      }

      id = R.id.song_info;
      // Assigned as LinearLayout, so a different layout class under song_info throws
      // ClassCastException here.
      LinearLayout songInfo = ViewBindings.findChildViewById(rootView, id);
      if (songInfo == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.ver_divider;
      // The last lookup. Reaching the return below means all eleven children were found.
      ImageView verDivider = ViewBindings.findChildViewById(rootView, id);
      if (verDivider == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the inflated root is not a LinearLayout.
      // Otherwise the twelve views are passed in the same order as the constructor parameters.
      return new SongListItemLayoutBinding((LinearLayout) rootView, albumArt, artist,
          checkboxCollect, progressCompleteness, songCompletenessScore, songCompletenessText,
          songDiffImage, songDiffStars, songInfo, title, verDivider);
    }
    // Reached only through a break. id holds the first ID that was not found, and getResourceName
    // turns it into a package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
