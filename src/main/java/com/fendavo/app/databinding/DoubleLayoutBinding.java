/*
 * Binds R.layout.double_layout, a FrameLayout holding one included action bar and two piano views,
 * and exposes each of the three as its own nested binding rather than as a bare view. bind finds
 * each included view by ID and at once passes it to the matching binding's bind, so the bar's
 * fifteen children are resolved through CustomActionBarWithoutAdBinding. rootFrame and rootView
 * refer to the same FrameLayout.
 */
package com.fendavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendavo.app.R;

public final class DoubleLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CustomActionBarWithoutAdBinding customActionBar;

  @NonNull
  public final PianoViewDoubleBinding piano;

  @NonNull
  public final PianoViewDoubleBinding piano2;

  /**
   * Same object as rootView, exposed under a second name; no separate lookup produces it.
   */
  @NonNull
  public final FrameLayout rootFrame;

  public DoubleLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull CustomActionBarWithoutAdBinding customActionBar,
      @NonNull PianoViewDoubleBinding piano, @NonNull PianoViewDoubleBinding piano2,
      @NonNull FrameLayout rootFrame) {
    this.rootView = rootView;
    this.customActionBar = customActionBar;
    this.piano = piano;
    this.piano2 = piano2;
    this.rootFrame = rootFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DoubleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DoubleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.double_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DoubleLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the exception naming its ID.
    int id;
    missingId: {
      id = R.id.cus_action_bar;
      View cusActionBar = ViewBindings.findChildViewById(rootView, id);
      if (cusActionBar == null) {
        break missingId;
      }
      // The bar is bound before piano is looked up, so a child missing inside the bar throws from
      // CustomActionBarWithoutAdBinding.bind with that child's ID, and the piano lookups never
      // run.
      CustomActionBarWithoutAdBinding customActionBar = CustomActionBarWithoutAdBinding.bind(cusActionBar);

      id = R.id.piano;
      View piano = ViewBindings.findChildViewById(rootView, id);
      if (piano == null) {
        break missingId;
      }
      // piano and piano2 go through the same binding class but produce two separate instances, one
      // for each included view.
      PianoViewDoubleBinding piano_ = PianoViewDoubleBinding.bind(piano);

      id = R.id.piano2;
      View piano2 = ViewBindings.findChildViewById(rootView, id);
      if (piano2 == null) {
        break missingId;
      }
      PianoViewDoubleBinding piano2_ = PianoViewDoubleBinding.bind(piano2);

      // The cast reuses rootView, so a root that is not a FrameLayout fails here with
      // ClassCastException after every lookup has succeeded.
      FrameLayout rootFrame = (FrameLayout) rootView;

      return new DoubleLayoutBinding((FrameLayout) rootView, customActionBar, piano_, piano2_,
          rootFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
