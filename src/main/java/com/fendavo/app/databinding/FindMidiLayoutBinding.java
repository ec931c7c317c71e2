/*
 * Binds the find_midi_layout layout, a LinearLayout root holding one ListView, and gives callers
 * typed access to both. Both inflate overloads end in bind, which either returns a complete
 * binding or throws NullPointerException naming the missing list view id.
 */
package com.fendavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendavo.app.R;

public final class FindMidiLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ListView findMidiListview;

  public FindMidiLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ListView findMidiListview) {
    this.rootView = rootView;
    this.findMidiListview = findMidiListview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FindMidiLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FindMidiLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given for layout params only; attachToParent is handled by the addView below.
    // A true flag with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.find_midi_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FindMidiLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.find_midi_listview;
      ListView findMidiListview = ViewBindings.findChildViewById(rootView, id);
      if (findMidiListview == null) {
        break missingId;
      }

      // Casting rootView throws ClassCastException when the layout root is not a LinearLayout.
      return new FindMidiLayoutBinding((LinearLayout) rootView, findMidiListview);
    }
    // Reached only when find_midi_listview is absent, since it is the single lookup, so id holds
    // that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
