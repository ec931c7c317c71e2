/*
 * Binds a screen made of a chord content view and an action bar inside a LinearLayout root. The
 * inflate overloads build the tree and pass it to bind. bind finds the chord view, then finds the
 * action bar root and wraps it in its own nested binding, and throws a NullPointerException naming
 * the first missing ID.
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
import com.fendavo.app.keyboard.PianoChordContentView;

public final class KeyboardChordModeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final PianoChordContentView chordModeLayout;

  /**
   * Exposed as a nested binding rather than a view; it is built from the child found under the
   * cus_action_bar ID, whose name differs from this field's.
   */
  @NonNull
  public final CustomActionBarWithoutAdBinding customActionBar;

  public KeyboardChordModeBinding(@NonNull LinearLayout rootView,
      @NonNull PianoChordContentView chordModeLayout,
      @NonNull CustomActionBarWithoutAdBinding customActionBar) {
    this.rootView = rootView;
    this.chordModeLayout = chordModeLayout;
    this.customActionBar = customActionBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KeyboardChordModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KeyboardChordModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout params only, and a true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.keyboard_chord_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KeyboardChordModeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each search, so a layout without the action bar reports cus_action_bar
      // after the chord view was already found.
      id = R.id.chord_mode_layout;
      PianoChordContentView chordModeLayout = ViewBindings.findChildViewById(rootView, id);
      if (chordModeLayout == null) {
        break missingId;
      }

      id = R.id.cus_action_bar;
      View cusActionBar = ViewBindings.findChildViewById(rootView, id);
      if (cusActionBar == null) {
        break missingId;
      }
      // The nested binding runs its own lookups inside the action bar view, so it can throw for
      // views missing from that subtree as well.
      CustomActionBarWithoutAdBinding binding_customActionBar = CustomActionBarWithoutAdBinding.bind(cusActionBar);

      // The root must be a LinearLayout for this cast to succeed.
      return new KeyboardChordModeBinding((LinearLayout) rootView, chordModeLayout,
          binding_customActionBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
