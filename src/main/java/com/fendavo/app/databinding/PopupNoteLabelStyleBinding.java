/*
 * Binds the popup_note_label_style layout: a ConstraintLayout root holding a title, a divider, a
 * RadioGroup and five radio buttons, each exposed as a final field. inflate creates the tree and
 * delegates to bind, and bind can also wrap a tree inflated elsewhere. The binding handles no
 * events; it only resolves the views once, in field order, and fails on the first id absent from
 * the tree.
 */
package com.fendavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendavo.app.R;

public final class PopupNoteLabelStyleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatRadioButton noteLabel123;

  @NonNull
  public final AppCompatRadioButton noteLabelC;

  @NonNull
  public final AppCompatRadioButton noteLabelC4;

  @NonNull
  public final AppCompatRadioButton noteLabelDisable;

  @NonNull
  public final AppCompatRadioButton noteLabelDo;

  @NonNull
  public final RadioGroup noteLabelGroup;

  @NonNull
  public final AppCompatTextView popupTitle;

  @NonNull
  public final View popupTitleDivider;

  /**
   * Assigns the eight child views and the root as given; nothing here verifies that they belong to
   * one layout, which bind ensures by finding them all under the same root.
   */
  public PopupNoteLabelStyleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatRadioButton noteLabel123, @NonNull AppCompatRadioButton noteLabelC,
      @NonNull AppCompatRadioButton noteLabelC4, @NonNull AppCompatRadioButton noteLabelDisable,
      @NonNull AppCompatRadioButton noteLabelDo, @NonNull RadioGroup noteLabelGroup,
      @NonNull AppCompatTextView popupTitle, @NonNull View popupTitleDivider) {
    this.rootView = rootView;
    this.noteLabel123 = noteLabel123;
    this.noteLabelC = noteLabelC;
    this.noteLabelC4 = noteLabelC4;
    this.noteLabelDisable = noteLabelDisable;
    this.noteLabelDo = noteLabelDo;
    this.noteLabelGroup = noteLabelGroup;
    this.popupTitle = popupTitle;
    this.popupTitleDivider = popupTitleDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupNoteLabelStyleBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching; the root then has no
    // container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupNoteLabelStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_note_label_style, parent, false);
    // With attachToParent set, the root is added as the parent's last child; the returned binding
    // still wraps the root, not the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupNoteLabelStyleBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: every missing view breaks to the single error path below, and id carries
    // which lookup failed, so the eight checks need no separate throw each.
    missingId: {
      id = R.id.note_label_123;
      AppCompatRadioButton noteLabel123 = ViewBindings.findChildViewById(rootView, id);
      if (noteLabel123 == null) {
        break missingId;
      }

      id = R.id.note_label_c;
      AppCompatRadioButton noteLabelC = ViewBindings.findChildViewById(rootView, id);
      if (noteLabelC == null) {
        break missingId;
      }

      id = R.id.note_label_c4;
      AppCompatRadioButton noteLabelC4 = ViewBindings.findChildViewById(rootView, id);
      if (noteLabelC4 == null) {
        break missingId;
      }

      id = R.id.note_label_disable;
      AppCompatRadioButton noteLabelDisable = ViewBindings.findChildViewById(rootView, id);
      if (noteLabelDisable == null) {
        break missingId;
      }

      id = R.id.note_label_do;
      AppCompatRadioButton noteLabelDo = ViewBindings.findChildViewById(rootView, id);
      if (noteLabelDo == null) {
        break missingId;
      }

      id = R.id.note_label_group;
      // The group is looked up by its own id like the buttons, so each button is still resolved
      // from the root even if it sits inside the group.
      RadioGroup noteLabelGroup = ViewBindings.findChildViewById(rootView, id);
      if (noteLabelGroup == null) {
        break missingId;
      }

      id = R.id.popup_title;
      AppCompatTextView popupTitle = ViewBindings.findChildViewById(rootView, id);
      if (popupTitle == null) {
        break missingId;
      }

      id = R.id.popup_title_divider;
      View popupTitleDivider = ViewBindings.findChildViewById(rootView, id);
      if (popupTitleDivider == null) {
        break missingId;
      }

      // Built only after all eight lookups succeed, so no field is ever null.
      return new PopupNoteLabelStyleBinding((ConstraintLayout) rootView, noteLabel123, noteLabelC,
          noteLabelC4, noteLabelDisable, noteLabelDo, noteLabelGroup, popupTitle,
          popupTitleDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
