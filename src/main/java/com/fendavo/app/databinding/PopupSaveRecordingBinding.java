/*
 * Binds the popup_save_recording layout under a ConstraintLayout root: a title, a divider, a name
 * edit field and the two text views named cancel and confirm. inflate builds the tree and hands
 * the root to bind, and bind can also be called on a tree from elsewhere. bind checks the five ids
 * in field order and returns a binding holding all of them, or throws a NullPointerException
 * naming the first id not found.
 */
package com.fendavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendavo.app.R;

public final class PopupSaveRecordingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView saveRecordingCancel;

  @NonNull
  public final AppCompatTextView saveRecordingConfirm;

  @NonNull
  public final AppCompatEditText saveRecordingNameEdit;

  @NonNull
  public final AppCompatTextView saveRecordingTitle;

  @NonNull
  public final View saveRecordingTitleDivider;

  /**
   * Plain field assignment; bind is the path that ensures all five views come from the same root.
   */
  public PopupSaveRecordingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView saveRecordingCancel,
      @NonNull AppCompatTextView saveRecordingConfirm,
      @NonNull AppCompatEditText saveRecordingNameEdit,
      @NonNull AppCompatTextView saveRecordingTitle, @NonNull View saveRecordingTitleDivider) {
    this.rootView = rootView;
    this.saveRecordingCancel = saveRecordingCancel;
    this.saveRecordingConfirm = saveRecordingConfirm;
    this.saveRecordingNameEdit = saveRecordingNameEdit;
    this.saveRecordingTitle = saveRecordingTitle;
    this.saveRecordingTitleDivider = saveRecordingTitleDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupSaveRecordingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupSaveRecordingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater apply the root's layout attributes for that parent
    // type; adding the root by hand keeps the returned root the layout's own.
    View root = inflater.inflate(R.layout.popup_save_recording, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupSaveRecordingBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id set to that view's id, skipping the
    // constructor call.
    missingId: {
      id = R.id.save_recording_cancel;
      AppCompatTextView saveRecordingCancel = ViewBindings.findChildViewById(rootView, id);
      if (saveRecordingCancel == null) {
        break missingId;
      }

      id = R.id.save_recording_confirm;
      AppCompatTextView saveRecordingConfirm = ViewBindings.findChildViewById(rootView, id);
      if (saveRecordingConfirm == null) {
        break missingId;
      }

      id = R.id.save_recording_name_edit;
      // The result is assigned to AppCompatEditText, so a view with this id of another type fails
      // with a ClassCastException rather than returning null.
      AppCompatEditText saveRecordingNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (saveRecordingNameEdit == null) {
        break missingId;
      }

      id = R.id.save_recording_title;
      AppCompatTextView saveRecordingTitle = ViewBindings.findChildViewById(rootView, id);
      if (saveRecordingTitle == null) {
        break missingId;
      }

      id = R.id.save_recording_title_divider;
      View saveRecordingTitleDivider = ViewBindings.findChildViewById(rootView, id);
      if (saveRecordingTitleDivider == null) {
        break missingId;
      }

      return new PopupSaveRecordingBinding((ConstraintLayout) rootView, saveRecordingCancel,
          saveRecordingConfirm, saveRecordingNameEdit, saveRecordingTitle,
          saveRecordingTitleDivider);
    }
    // Reached only through a break; names the absent view in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
