/*
 * Wraps the piano_view_double layout with one final field per required view, looked up by the same
 * ids as the other piano bindings. Callers either inflate, which creates the tree and then binds
 * it, or bind an existing root directly; both end in the constructor with all seven children
 * found. A missing child throws a NullPointerException naming its id, and a root that is not a
 * PianoView fails the cast.
 */
package com.fendavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendavo.app.R;
import com.fendavo.app.keyboard.Navigator;
import com.fendavo.app.keyboard.OverviewBar;
import com.fendavo.app.keyboard.PianoView;

public final class PianoViewDoubleBinding implements ViewBinding {
  @NonNull
  public final PianoView rootView;

  @NonNull
  public final ImageView arrowLeft;

  @NonNull
  public final ImageView fastArrowLeft;

  @NonNull
  public final ImageView keyboardDivider;

  @NonNull
  public final Navigator navigator;

  @NonNull
  public final OverviewBar overview;

  @NonNull
  public final ImageView arrowRight;

  @NonNull
  public final ImageView fastArrowRight;

  /**
   * Accepts already-found views; the fields are final, so each binding refers to one fixed set of
   * views for its lifetime.
   */
  public PianoViewDoubleBinding(@NonNull PianoView rootView, @NonNull ImageView arrowLeft,
      @NonNull ImageView fastArrowLeft, @NonNull ImageView keyboardDivider,
      @NonNull Navigator navigator, @NonNull OverviewBar overview, @NonNull ImageView arrowRight,
      @NonNull ImageView fastArrowRight) {
    this.rootView = rootView;
    this.arrowLeft = arrowLeft;
    this.fastArrowLeft = fastArrowLeft;
    this.keyboardDivider = keyboardDivider;
    this.navigator = navigator;
    this.overview = overview;
    this.arrowRight = arrowRight;
    this.fastArrowRight = fastArrowRight;
  }

  @Override
  @NonNull
  public PianoView getRoot() {
    return rootView;
  }

  @NonNull
  public static PianoViewDoubleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PianoViewDoubleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's root instead of the parent, which is
    // what bind needs; the parent is used only for layout params.
    View root = inflater.inflate(R.layout.piano_view_double, parent, false);
    // Attaching is a separate step, done only when the caller asked for it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PianoViewDoubleBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Order matters only for the error: with ff_arrow and navigator both missing, ff_arrow is
    // reported.
    missingId: {
      id = R.id.f_arrow;
      ImageView arrowLeft = ViewBindings.findChildViewById(rootView, id);
      if (arrowLeft == null) {
        break missingId;
      }

      id = R.id.ff_arrow;
      ImageView fastArrowLeft = ViewBindings.findChildViewById(rootView, id);
      if (fastArrowLeft == null) {
        break missingId;
      }

      id = R.id.keyboard_divider;
      ImageView keyboardDivider = ViewBindings.findChildViewById(rootView, id);
      if (keyboardDivider == null) {
        break missingId;
      }

      id = R.id.navigator;
      Navigator navigator = ViewBindings.findChildViewById(rootView, id);
      if (navigator == null) {
        break missingId;
      }

      id = R.id.overview;
      OverviewBar overview = ViewBindings.findChildViewById(rootView, id);
      if (overview == null) {
        break missingId;
      }

      id = R.id.r_arrow;
      ImageView arrowRight = ViewBindings.findChildViewById(rootView, id);
      if (arrowRight == null) {
        break missingId;
      }

      id = R.id.rr_arrow;
      ImageView fastArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (fastArrowRight == null) {
        break missingId;
      }

      return new PianoViewDoubleBinding((PianoView) rootView, arrowLeft, fastArrowLeft,
          keyboardDivider, navigator, overview, arrowRight, fastArrowRight);
    }
    // Reached only by a break, with id set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
