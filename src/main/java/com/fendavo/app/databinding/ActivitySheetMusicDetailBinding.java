/*
 * Gives typed access to the activity_sheet_music_detail layout: a back image, a list of page
 * views, a title bar, a title and a page indicator text. inflate creates the tree and passes the
 * root to bind. bind looks up five children in fixed order and builds the binding from them, or
 * throws with the name of the first one it cannot find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendavo.app.R;

public final class ActivitySheetMusicDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView pageFinish;

  @NonNull
  public final RecyclerView sheetMusicPages;

  @NonNull
  public final ConstraintLayout titleContainer;

  /**
   * Bound from tv_page_indicator; this class only holds the view and never sets its text.
   */
  @NonNull
  public final AppCompatTextView tvPageIndicator;

  @NonNull
  public final AppCompatTextView tvPageTitle;

  public ActivitySheetMusicDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView pageFinish, @NonNull RecyclerView sheetMusicPages,
      @NonNull ConstraintLayout titleContainer, @NonNull AppCompatTextView tvPageIndicator,
      @NonNull AppCompatTextView tvPageTitle) {
    this.rootView = rootView;
    this.pageFinish = pageFinish;
    this.sheetMusicPages = sheetMusicPages;
    this.titleContainer = titleContainer;
    this.tvPageIndicator = tvPageIndicator;
    this.tvPageTitle = tvPageTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySheetMusicDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root's layout_ attributes are not applied
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySheetMusicDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but attaching waits for the next step. That way the
    // returned View is this layout's root, which is what bind expects.
    View root = inflater.inflate(R.layout.activity_sheet_music_detail, parent, false);
    // Requires a non-null parent when true, since the parent receives addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySheetMusicDetailBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this labeled block to the shared throw below. Because id
    // is updated before each search, it always names the view that was missing.
    missingId: {
      id = R.id.page_finish;
      AppCompatImageView pageFinish = ViewBindings.findChildViewById(rootView, id);
      if (pageFinish == null) {
        break missingId;
      }

      id = R.id.sheet_music_pages;
      RecyclerView sheetMusicPages = ViewBindings.findChildViewById(rootView, id);
      if (sheetMusicPages == null) {
        break missingId;
      }

      id = R.id.title_container;
      ConstraintLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.tv_page_indicator;
      AppCompatTextView tvPageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tvPageIndicator == null) {
        break missingId;
      }

      id = R.id.tv_page_title;
      AppCompatTextView tvPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPageTitle == null) {
        break missingId;
      }

      // All five children were found if control gets here. A root that is not a ConstraintLayout
      // fails at this cast.
      return new ActivitySheetMusicDetailBinding((ConstraintLayout) rootView, pageFinish,
          sheetMusicPages, titleContainer, tvPageIndicator, tvPageTitle);
    }
    // The resource name, rather than the number, is put in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
