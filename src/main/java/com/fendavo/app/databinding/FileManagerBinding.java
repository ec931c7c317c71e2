/*
 * Binds R.layout.file_manager, a ConstraintLayout root with two LinearLayout cards, an
 * AppCompatImageView, a nested ConstraintLayout and an AppCompatTextView, keeping each as a final
 * field. inflate builds the tree, attaches it to parent only when asked and passes the root to
 * bind. bind resolves every ID in a fixed order before it constructs the instance and throws
 * naming the first one that is absent.
 */
package com.fendavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendavo.app.R;

public final class FileManagerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout cardKeyboardRecording;

  @NonNull
  public final LinearLayout cardLearnRecording;

  @NonNull
  public final AppCompatImageView pageFinish;

  /**
   * A ConstraintLayout nested below the root; it is a separate view from rootView even though both
   * have the same type.
   */
  @NonNull
  public final ConstraintLayout titleContainer;

  @NonNull
  public final AppCompatTextView tvPageTitle;

  public FileManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout cardKeyboardRecording, @NonNull LinearLayout cardLearnRecording,
      @NonNull AppCompatImageView pageFinish, @NonNull ConstraintLayout titleContainer,
      @NonNull AppCompatTextView tvPageTitle) {
    this.rootView = rootView;
    this.cardKeyboardRecording = cardKeyboardRecording;
    this.cardLearnRecording = cardLearnRecording;
    this.pageFinish = pageFinish;
    this.titleContainer = titleContainer;
    this.tvPageTitle = tvPageTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FileManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, so the return value is the inflated
    // ConstraintLayout itself and not parent, which keeps bind working on the right view.
    View root = inflater.inflate(R.layout.file_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up card_keyboard_recording, card_learn_recording, page_finish, title_container and
   * tv_page_title in that order. If page_finish and tv_page_title are both missing, only
   * page_finish is reported, because the block exits at the first null.
   */
  @NonNull
  public static FileManagerBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the exception naming its ID.
    int id;
    missingId: {
      id = R.id.card_keyboard_recording;
      LinearLayout cardKeyboardRecording = ViewBindings.findChildViewById(rootView, id);
      if (cardKeyboardRecording == null) {
        break missingId;
      }

      id = R.id.card_learn_recording;
      LinearLayout cardLearnRecording = ViewBindings.findChildViewById(rootView, id);
      if (cardLearnRecording == null) {
        break missingId;
      }

      id = R.id.page_finish;
      // The AppCompatImageView type comes from the assignment target, so a view with this ID but
      // another class fails with ClassCastException rather than the missing-view exception.
      AppCompatImageView pageFinish = ViewBindings.findChildViewById(rootView, id);
      if (pageFinish == null) {
        break missingId;
      }

      id = R.id.title_container;
      ConstraintLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.tv_page_title;
      AppCompatTextView tvPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPageTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise the cast fails after all five lookups
      // succeed.
      return new FileManagerBinding((ConstraintLayout) rootView, cardKeyboardRecording,
          cardLearnRecording, pageFinish, titleContainer, tvPageTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
