/*
 * Binds the popup_keyboard_mode layout: a LinearLayoutCompat root with a title, a counter
 * preference, four switch preferences and a settings row. inflate builds the tree and passes its
 * root to bind, which resolves seven ids under it in a fixed order and calls the constructor only
 * when all are found; otherwise it throws naming the first missing id. Fields are final, so one
 * binding always refers to the views of one inflated tree.
 */
package com.fendavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendavo.app.R;
import com.fendavo.app.ui.AddAndSubPreference;
import com.fendavo.app.ui.SwitchPreference;

public final class PopupKeyboardModeBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AddAndSubPreference controlKeyNum;

  @NonNull
  public final SwitchPreference lockSwitch;

  @NonNull
  public final SwitchPreference shakeSwitch;

  @NonNull
  public final SwitchPreference reverbSwitch;

  @NonNull
  public final SwitchPreference sustainSwitch;

  /**
   * Typed as a plain LinearLayout, unlike the LinearLayoutCompat root; a view of another type at
   * this id makes bind fail with ClassCastException.
   */
  @NonNull
  public final LinearLayout settingMenu;

  @NonNull
  public final AppCompatTextView title;

  /**
   * The four SwitchPreference parameters share a type, so their order of lock, shake, reverb,
   * sustain must match the ids bind finds; a swap would still compile.
   */
  public PopupKeyboardModeBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AddAndSubPreference controlKeyNum, @NonNull SwitchPreference lockSwitch,
      @NonNull SwitchPreference shakeSwitch, @NonNull SwitchPreference reverbSwitch,
      @NonNull SwitchPreference sustainSwitch, @NonNull LinearLayout settingMenu,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.controlKeyNum = controlKeyNum;
    this.lockSwitch = lockSwitch;
    this.shakeSwitch = shakeSwitch;
    this.reverbSwitch = reverbSwitch;
    this.sustainSwitch = sustainSwitch;
    this.settingMenu = settingMenu;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupKeyboardModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupKeyboardModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns this layout's own root for bind; the parent only
    // lends layout params.
    View root = inflater.inflate(R.layout.popup_keyboard_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupKeyboardModeBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // The same popup_title id is used by PopupAutoPlayModeBinding; since lookups search only under
    // this root, views from another popup are never picked up.
    missingId: {
      id = R.id.control_key_num;
      AddAndSubPreference controlKeyNum = ViewBindings.findChildViewById(rootView, id);
      if (controlKeyNum == null) {
        break missingId;
      }

      // Lookup order sets which id the error names: with menu_is_shake and menu_open_sustain both
      // missing, menu_is_shake is reported.
      id = R.id.menu_is_lock;
      SwitchPreference lockSwitch = ViewBindings.findChildViewById(rootView, id);
      if (lockSwitch == null) {
        break missingId;
      }

      id = R.id.menu_is_shake;
      SwitchPreference shakeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (shakeSwitch == null) {
        break missingId;
      }

      id = R.id.menu_open_reverb;
      SwitchPreference reverbSwitch = ViewBindings.findChildViewById(rootView, id);
      if (reverbSwitch == null) {
        break missingId;
      }

      id = R.id.menu_open_sustain;
      SwitchPreference sustainSwitch = ViewBindings.findChildViewById(rootView, id);
      if (sustainSwitch == null) {
        break missingId;
      }

      id = R.id.menu_setting;
      LinearLayout settingMenu = ViewBindings.findChildViewById(rootView, id);
      if (settingMenu == null) {
        break missingId;
      }

      id = R.id.popup_title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Only reached with all seven views found; the root must be a LinearLayoutCompat or the cast
      // throws.
      return new PopupKeyboardModeBinding((LinearLayoutCompat) rootView, controlKeyNum, lockSwitch,
          shakeSwitch, reverbSwitch, sustainSwitch, settingMenu, title);
    }
    // The failed step left its id in id, and the resource name makes the message show the id's
    // name rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
