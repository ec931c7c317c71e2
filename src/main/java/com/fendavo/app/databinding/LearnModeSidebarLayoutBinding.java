/*
 * Binds the learn_mode_sidebar_layout views, a key-count control, four switches, two text entries
 * and a title, into one holder of typed fields. inflate requires a parent, adds the layout's views
 * directly into it and then binds that parent, so the binding's root is the caller's container
 * rather than a view from the layout. bind checks the eight ids in field order and throws, naming
 * the first one absent, or returns the holder.
 */
package com.fendavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendavo.app.R;
import com.fendavo.app.ui.AddAndSubPreference;
import com.fendavo.app.ui.SwitchPreference;
import com.fendavo.app.ui.TextPreference;

public final class LearnModeSidebarLayoutBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final AddAndSubPreference controlKeyNum;

  @NonNull
  public final SwitchPreference menuAssistLine;

  @NonNull
  public final TextPreference menuChooseLabel;

  @NonNull
  public final SwitchPreference menuIsLock;

  @NonNull
  public final SwitchPreference menuIsShake;

  @NonNull
  public final TextPreference menuSetting;

  @NonNull
  public final SwitchPreference menuSheetVerScroll;

  @NonNull
  public final TextView sidebarTitle;

  public LearnModeSidebarLayoutBinding(@NonNull View rootView,
      @NonNull AddAndSubPreference controlKeyNum, @NonNull SwitchPreference menuAssistLine,
      @NonNull TextPreference menuChooseLabel, @NonNull SwitchPreference menuIsLock,
      @NonNull SwitchPreference menuIsShake, @NonNull TextPreference menuSetting,
      @NonNull SwitchPreference menuSheetVerScroll, @NonNull TextView sidebarTitle) {
    this.rootView = rootView;
    this.controlKeyNum = controlKeyNum;
    this.menuAssistLine = menuAssistLine;
    this.menuChooseLabel = menuChooseLabel;
    this.menuIsLock = menuIsLock;
    this.menuIsShake = menuIsShake;
    this.menuSetting = menuSetting;
    this.menuSheetVerScroll = menuSheetVerScroll;
    this.sidebarTitle = sidebarTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LearnModeSidebarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent" before the inflater or bind sees it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so repeated calls on one container add another
    // set of the sidebar views each time.
    inflater.inflate(R.layout.learn_mode_sidebar_layout, parent);
    // Binding parent, not the inflated result, makes the supplied container the rootView and the
    // scope that every lookup searches.
    return bind(parent);
  }

  @NonNull
  public static LearnModeSidebarLayoutBinding bind(@NonNull View rootView) {
    // id holds the current lookup so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.control_key_num;
      AddAndSubPreference controlKeyNum = ViewBindings.findChildViewById(rootView, id);
      if (controlKeyNum == null) {
        break missingId;
      }

      id = R.id.menu_assist_line;
      // The lookup result is cast to SwitchPreference on assignment, so a view with this id of
      // another class gives ClassCastException rather than the missing-view message.
      SwitchPreference menuAssistLine = ViewBindings.findChildViewById(rootView, id);
      if (menuAssistLine == null) {
        break missingId;
      }

      id = R.id.menu_choose_label;
      TextPreference menuChooseLabel = ViewBindings.findChildViewById(rootView, id);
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
      TextPreference menuSetting = ViewBindings.findChildViewById(rootView, id);
      if (menuSetting == null) {
        break missingId;
      }

      id = R.id.menu_sheet_ver_scroll;
      SwitchPreference menuSheetVerScroll = ViewBindings.findChildViewById(rootView, id);
      if (menuSheetVerScroll == null) {
        break missingId;
      }

      id = R.id.sidebar_title;
      TextView sidebarTitle = ViewBindings.findChildViewById(rootView, id);
      if (sidebarTitle == null) {
        break missingId;
      }

      // rootView is passed uncast, since it is whatever container the caller gave, so any View
      // type is accepted as the root.
      return new LearnModeSidebarLayoutBinding(rootView, controlKeyNum, menuAssistLine,
          menuChooseLabel, menuIsLock, menuIsShake, menuSetting, menuSheetVerScroll, sidebarTitle);
    }
    // With both menu_is_lock and sidebar_title absent, only menu_is_lock is named, since it is
    // checked earlier.
    String missingId = rootView.getResources().getResourceName(id);
    // Example: "Missing required view with ID: com.fendavo.app:id/menu_sheet_ver_scroll".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
