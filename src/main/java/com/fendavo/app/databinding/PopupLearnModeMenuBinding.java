/*
 * Wraps one inflated popup_learn_mode_menu view tree and gives typed references to its named
 * children, so callers read fields instead of repeating findViewById. Callers either inflate the
 * layout through one of the two inflate methods, both of which end in bind, or pass an existing
 * root straight to bind. bind looks up each required child in turn and stops at the first one that
 * is absent, throwing with that child's resource name. Otherwise it builds the binding once, and
 * every field then stays fixed for the binding's life.
 */
package com.fendavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendavo.app.R;
import com.fendavo.app.ui.AddAndSubPreference;
import com.fendavo.app.ui.SwitchPreference;

public final class PopupLearnModeMenuBinding implements ViewBinding {
  /**
   * Root of the popup layout; bind casts the view it receives to ConstraintLayout, so a layout
   * whose root is another type fails there with a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AddAndSubPreference controlKeyNum;

  @NonNull
  public final SwitchPreference menuAssistLine;

  @NonNull
  public final LinearLayout menuChooseLabel;

  @NonNull
  public final SwitchPreference menuIsLock;

  @NonNull
  public final SwitchPreference menuIsShake;

  @NonNull
  public final LinearLayout menuSetting;

  @NonNull
  public final SwitchPreference menuSheetVerScroll;

  @NonNull
  public final AppCompatTextView popupTitle;

  @NonNull
  public final View popupTitleDivider;

  /**
   * Only stores the given views and does no lookup or checking, so callers that skip bind must
   * pass matching views from one tree themselves.
   */
  public PopupLearnModeMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull AddAndSubPreference controlKeyNum, @NonNull SwitchPreference menuAssistLine,
      @NonNull LinearLayout menuChooseLabel, @NonNull SwitchPreference menuIsLock,
      @NonNull SwitchPreference menuIsShake, @NonNull LinearLayout menuSetting,
      @NonNull SwitchPreference menuSheetVerScroll, @NonNull AppCompatTextView popupTitle,
      @NonNull View popupTitleDivider) {
    this.rootView = rootView;
    this.controlKeyNum = controlKeyNum;
    this.menuAssistLine = menuAssistLine;
    this.menuChooseLabel = menuChooseLabel;
    this.menuIsLock = menuIsLock;
    this.menuIsShake = menuIsShake;
    this.menuSetting = menuSetting;
    this.menuSheetVerScroll = menuSheetVerScroll;
    this.popupTitle = popupTitle;
    this.popupTitleDivider = popupTitleDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupLearnModeMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupLearnModeMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build the root's layout params, while attaching is
    // left to the next step so that bind always receives the layout's own root rather than the
    // parent.
    View root = inflater.inflate(R.layout.popup_learn_mode_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupLearnModeMenuBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so when a lookup returns null the break leaves id
    // naming exactly that view; lookups run in field order and only the first absent view is
    // reported.
    missingId: {
      id = R.id.control_key_num;
      AddAndSubPreference controlKeyNum = ViewBindings.findChildViewById(rootView, id);
      if (controlKeyNum == null) {
        break missingId;
      }

      id = R.id.menu_assist_line;
      SwitchPreference menuAssistLine = ViewBindings.findChildViewById(rootView, id);
      if (menuAssistLine == null) {
        break missingId;
      }

      id = R.id.menu_choose_label;
      LinearLayout menuChooseLabel = ViewBindings.findChildViewById(rootView, id);
      if (menuChooseLabel == null) {
        break missingId;
      }

      id = R.id.menu_is_lock;
      SwitchPreference menuIsLock = ViewBindings.findChildViewById(rootView, id);
      if (menuIsLock == null) {
        break missingId;
      }

      id = R.id.menu_is_shake;
      SwitchPreference menuIsShake = ViewBindings.findChildViewById(rootView, id);
      if (menuIsShake == null) {
        break missingId;
      }

      id = R.id.menu_setting;
      LinearLayout menuSetting = ViewBindings.findChildViewById(rootView, id);
      if (menuSetting == null) {
        break missingId;
      }

      id = R.id.menu_sheet_ver_scroll;
      SwitchPreference menuSheetVerScroll = ViewBindings.findChildViewById(rootView, id);
      if (menuSheetVerScroll == null) {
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

      // Reached only when all nine lookups found a view.
      return new PopupLearnModeMenuBinding((ConstraintLayout) rootView, controlKeyNum,
          menuAssistLine, menuChooseLabel, menuIsLock, menuIsShake, menuSetting,
          menuSheetVerScroll, popupTitle, popupTitleDivider);
    }
    // Turns the numeric id into its full resource name for the message; a layout without the
    // divider, for example, yields a message ending in id/popup_title_divider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
