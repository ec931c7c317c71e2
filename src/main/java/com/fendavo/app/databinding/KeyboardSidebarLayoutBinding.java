/*
 * Binds the keyboard_sidebar_layout views, a key-count control, four switches, two text entries
 * and a title, into one holder of typed fields. Unlike the list-row bindings, inflate needs a
 * parent: it adds the layout's views straight into that container and then binds the container, so
 * getRoot returns the parent passed in rather than a view created from the layout. bind can also
 * be called on a container that already holds these views. It checks the eight ids in field order
 * and either builds the holder or throws at the first id it cannot find.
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

public final class KeyboardSidebarLayoutBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final AddAndSubPreference controlKeyNum;

  @NonNull
  public final SwitchPreference menuIsLock;

  @NonNull
  public final SwitchPreference menuIsShake;

  @NonNull
  public final SwitchPreference menuOpenReverb;

  @NonNull
  public final SwitchPreference menuOpenSustain;

  @NonNull
  public final TextPreference menuRecordList;

  @NonNull
  public final TextPreference menuSetting;

  @NonNull
  public final TextView sidebarTitle;

  public KeyboardSidebarLayoutBinding(@NonNull View rootView,
      @NonNull AddAndSubPreference controlKeyNum, @NonNull SwitchPreference menuIsLock,
      @NonNull SwitchPreference menuIsShake, @NonNull SwitchPreference menuOpenReverb,
      @NonNull SwitchPreference menuOpenSustain, @NonNull TextPreference menuRecordList,
      @NonNull TextPreference menuSetting, @NonNull TextView sidebarTitle) {
    this.rootView = rootView;
    this.controlKeyNum = controlKeyNum;
    this.menuIsLock = menuIsLock;
    this.menuIsShake = menuIsShake;
    this.menuOpenReverb = menuOpenReverb;
    this.menuOpenSustain = menuOpenSustain;
    this.menuRecordList = menuRecordList;
    this.menuSetting = menuSetting;
    this.sidebarTitle = sidebarTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static KeyboardSidebarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check makes a null parent fail at once with the message "parent", instead of
    // inside the inflater or in bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so calling this twice on the same container
    // adds a second set of the sidebar views.
    inflater.inflate(R.layout.keyboard_sidebar_layout, parent);
    // Binding parent rather than the inflated result is what makes the caller's container become
    // rootView.
    return bind(parent);
  }

  @NonNull
  public static KeyboardSidebarLayoutBinding bind(@NonNull View rootView) {
    // id holds the current lookup so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.control_key_num;
      // findChildViewById is generic and the result is cast to the declared type, so a view with
      // this id that is not an AddAndSubPreference fails with ClassCastException rather than the
      // missing-view error.
      AddAndSubPreference controlKeyNum = ViewBindings.findChildViewById(rootView, id);
      if (controlKeyNum == null) {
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

      id = R.id.menu_open_reverb;
      SwitchPreference menuOpenReverb = ViewBindings.findChildViewById(rootView, id);
      if (menuOpenReverb == null) {
        break missingId;
      }

      id = R.id.menu_open_sustain;
      SwitchPreference menuOpenSustain = ViewBindings.findChildViewById(rootView, id);
      if (menuOpenSustain == null) {
        break missingId;
      }

      id = R.id.menu_record_list;
      TextPreference menuRecordList = ViewBindings.findChildViewById(rootView, id);
      if (menuRecordList == null) {
        break missingId;
      }

      id = R.id.menu_setting;
      TextPreference menuSetting = ViewBindings.findChildViewById(rootView, id);
      if (menuSetting == null) {
        break missingId;
      }

      id = R.id.sidebar_title;
      TextView sidebarTitle = ViewBindings.findChildViewById(rootView, id);
      if (sidebarTitle == null) {
        break missingId;
      }

      // rootView stays an untyped View because the root is whatever container the caller supplied,
      // unlike the list-row bindings, which cast their root.
      return new KeyboardSidebarLayoutBinding(rootView, controlKeyNum, menuIsLock, menuIsShake,
          menuOpenReverb, menuOpenSustain, menuRecordList, menuSetting, sidebarTitle);
    }
    // For example, a missing menu_setting yields "Missing required view with ID:
    // com.fendavo.app:id/menu_setting".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
