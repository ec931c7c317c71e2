/*
 * Binds R.layout.dialog_keyboard_mode_picker, a LinearLayout root with three LinearLayout children
 * that callers read as modeDualRow, modeSingleRow and modeTwoPlayer. inflate creates the view
 * tree, attaches it only on request and passes the root to bind. bind resolves all three IDs
 * before it builds the instance, so a returned binding carries all three views.
 */
package com.fendavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendavo.app.R;

public final class DialogKeyboardModePickerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout modeDualRow;

  @NonNull
  public final LinearLayout modeSingleRow;

  @NonNull
  public final LinearLayout modeTwoPlayer;

  public DialogKeyboardModePickerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout modeDualRow, @NonNull LinearLayout modeSingleRow,
      @NonNull LinearLayout modeTwoPlayer) {
    this.rootView = rootView;
    this.modeDualRow = modeDualRow;
    this.modeSingleRow = modeSingleRow;
    this.modeTwoPlayer = modeTwoPlayer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogKeyboardModePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogKeyboardModePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so inflate returns the layout's own root instead of parent;
    // attaching, when asked, is done by the addView call below.
    View root = inflater.inflate(R.layout.dialog_keyboard_mode_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks mode_dual_row, then mode_single_row, then mode_two_player. A layout that lacks only
   * mode_two_player passes two lookups and fails on the third, and the exception names
   * mode_two_player.
   */
  @NonNull
  public static DialogKeyboardModePickerBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the exception naming its ID.
    int id;
    missingId: {
      id = R.id.mode_dual_row;
      LinearLayout modeDualRow = ViewBindings.findChildViewById(rootView, id);
      if (modeDualRow == null) {
        break missingId;
      }

      id = R.id.mode_single_row;
      LinearLayout modeSingleRow = ViewBindings.findChildViewById(rootView, id);
      if (modeSingleRow == null) {
        break missingId;
      }

      id = R.id.mode_two_player;
      LinearLayout modeTwoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (modeTwoPlayer == null) {
        break missingId;
      }

      // The root is cast only after all three children are found, so a root that is not a
      // LinearLayout fails here with ClassCastException.
      return new DialogKeyboardModePickerBinding((LinearLayout) rootView, modeDualRow,
          modeSingleRow, modeTwoPlayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
