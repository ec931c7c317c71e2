/*
 * Wraps the activity_preference_settings layout, giving direct handles to a content frame, a back
 * image, a title bar and the title text. inflate builds the tree and calls bind. bind looks up
 * four children in turn and returns a binding only if all four exist; otherwise it throws with the
 * name of the first absent ID.
 */
package com.fendavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendavo.app.R;

public final class ActivityPreferenceSettingsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout mainContent;

  @NonNull
  public final AppCompatImageView pageFinish;

  @NonNull
  public final ConstraintLayout titleContainer;

  @NonNull
  public final AppCompatTextView tvPageTitle;

  public ActivityPreferenceSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout mainContent, @NonNull AppCompatImageView pageFinish,
      @NonNull ConstraintLayout titleContainer, @NonNull AppCompatTextView tvPageTitle) {
    this.rootView = rootView;
    this.mainContent = mainContent;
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
  public static ActivityPreferenceSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is involved, so the root keeps no container layout params and the caller must
    // attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreferenceSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. Attaching is done below so that the returned View
    // is the inflated ConstraintLayout rather than the parent.
    View root = inflater.inflate(R.layout.activity_preference_settings, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreferenceSettingsBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the return, and control reaches the throw with id still set
    // to the lookup that failed. Example: if main_content is found but page_finish is not, the
    // error names page_finish and the last two lookups never run.
    missingId: {
      id = R.id.main_content;
      FrameLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.page_finish;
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

      // The cast assumes the layout's top element is a ConstraintLayout. Any other root type
      // throws ClassCastException here.
      return new ActivityPreferenceSettingsBinding((ConstraintLayout) rootView, mainContent,
          pageFinish, titleContainer, tvPageTitle);
    }
    // Builds the message from the resource name rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
