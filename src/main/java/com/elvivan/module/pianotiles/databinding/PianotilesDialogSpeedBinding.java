/*
 * Binds the five LinearLayoutCompat rows of the pianotiles_dialog_speed layout, speed_1 to
 * speed_5, to the final fields speed1 to speed5. bind looks them up in numeric order and throws on
 * the first one missing. Both inflate methods end in bind, so a binding either holds all five rows
 * or is not created at all.
 */
package com.elvivan.module.pianotiles.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvivan.module.pianotiles.R;

public final class PianotilesDialogSpeedBinding implements ViewBinding {

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayoutCompat speed1;

  @NonNull
  public final LinearLayoutCompat speed2;

  @NonNull
  public final LinearLayoutCompat speed3;

  @NonNull
  public final LinearLayoutCompat speed4;

  @NonNull
  public final LinearLayoutCompat speed5;

  public PianotilesDialogSpeedBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayoutCompat speed1, @NonNull LinearLayoutCompat speed2,
      @NonNull LinearLayoutCompat speed3, @NonNull LinearLayoutCompat speed4,
      @NonNull LinearLayoutCompat speed5) {
    this.rootView = rootView;
    this.speed1 = speed1;
    this.speed2 = speed2;
    this.speed3 = speed3;
    this.speed4 = speed4;
    this.speed5 = speed5;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PianotilesDialogSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PianotilesDialogSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the parent only shapes layout params. Attaching, if
    // asked for, is done by the addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.pianotiles_dialog_speed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PianotilesDialogSpeedBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each lookup matters on failure. When speed_3 is absent but speed_1 and
    // speed_2 exist, id holds R.id.speed_3 at the break, and speed_4 and speed_5 are never
    // searched.
    missingId: {
      id = R.id.speed_1;
      LinearLayoutCompat speed1 = ViewBindings.findChildViewById(rootView, id);
      if (speed1 == null) {
        break missingId;
      }

      id = R.id.speed_2;
      LinearLayoutCompat speed2 = ViewBindings.findChildViewById(rootView, id);
      if (speed2 == null) {
        break missingId;
      }

      id = R.id.speed_3;
      LinearLayoutCompat speed3 = ViewBindings.findChildViewById(rootView, id);
      if (speed3 == null) {
        break missingId;
      }

      id = R.id.speed_4;
      LinearLayoutCompat speed4 = ViewBindings.findChildViewById(rootView, id);
      if (speed4 == null) {
        break missingId;
      }

      id = R.id.speed_5;
      LinearLayoutCompat speed5 = ViewBindings.findChildViewById(rootView, id);
      if (speed5 == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view passed to bind is not a FrameLayout.
      return new PianotilesDialogSpeedBinding((FrameLayout) rootView, speed1, speed2, speed3, speed4,
          speed5);
    }
    // Resolves the failing ID to its package:type/name string for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
