/*
 * Binds R.layout.double_relative_layout with the same three IDs that DoubleLayoutBinding uses.
 * Here the action bar is bound with CustomActionBarWithoutAd2Binding and the first piano with
 * PianoViewDouble2Binding, while the second piano keeps PianoViewDoubleBinding. inflate passes the
 * new root to bind, which finds each included view, wraps it in its nested binding in order and
 * returns an instance whose rootFrame and rootView are the same FrameLayout.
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

public final class DoubleRelativeLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CustomActionBarWithoutAd2Binding customActionBar;

  @NonNull
  public final PianoViewDouble2Binding piano;

  @NonNull
  public final PianoViewDoubleBinding piano2;

  @NonNull
  public final FrameLayout rootFrame;

  public DoubleRelativeLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull CustomActionBarWithoutAd2Binding customActionBar,
      @NonNull PianoViewDouble2Binding piano, @NonNull PianoViewDoubleBinding piano2,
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
  public static DoubleRelativeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DoubleRelativeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.double_relative_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DoubleRelativeLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the exception naming its ID.
    int id;
    missingId: {
      id = R.id.cus_action_bar;
      View cusActionBar = ViewBindings.findChildViewById(rootView, id);
      if (cusActionBar == null) {
        break missingId;
      }
      // The nested bind runs before piano is looked up, so anything it throws ends this method
      // before the remaining IDs are checked.
      CustomActionBarWithoutAd2Binding customActionBar = CustomActionBarWithoutAd2Binding.bind(cusActionBar);

      id = R.id.piano;
      View piano = ViewBindings.findChildViewById(rootView, id);
      if (piano == null) {
        break missingId;
      }
      // The two pianos use different binding classes, so for callers the piano and piano2 fields
      // have different types and cannot be swapped.
      PianoViewDouble2Binding piano_ = PianoViewDouble2Binding.bind(piano);

      id = R.id.piano2;
      View piano2 = ViewBindings.findChildViewById(rootView, id);
      if (piano2 == null) {
        break missingId;
      }
      PianoViewDoubleBinding piano2_ = PianoViewDoubleBinding.bind(piano2);

      FrameLayout rootFrame = (FrameLayout) rootView;

      return new DoubleRelativeLayoutBinding((FrameLayout) rootView, customActionBar, piano_,
          piano2_, rootFrame);
    }
    // id still holds the last ID tried, so the message names whichever of cus_action_bar, piano or
    // piano2 was absent from rootView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
