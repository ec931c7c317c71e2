/*
 * Gives typed access to the views of one row: an icon inside a wrapper frame, a title, a second
 * image, and the root layout itself. The inflate overloads create the row and pass its root to
 * bind. bind searches for four child views by ID and fails with a NullPointerException naming the
 * first one absent; otherwise it stores them all in a holder of final references.
 */
package com.fendavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendavo.app.R;

public final class InstrumentItemLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView alreadyInstalled;

  @NonNull
  public final ImageView instrumentIcon;

  @NonNull
  public final FrameLayout instrumentIconWrapper;

  @NonNull
  public final TextView instrumentTitle;

  @NonNull
  public final LinearLayout rootLayout;

  public InstrumentItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView alreadyInstalled, @NonNull ImageView instrumentIcon,
      @NonNull FrameLayout instrumentIconWrapper, @NonNull TextView instrumentTitle,
      @NonNull LinearLayout rootLayout) {
    this.rootView = rootView;
    this.alreadyInstalled = alreadyInstalled;
    this.instrumentIcon = instrumentIcon;
    this.instrumentIconWrapper = instrumentIconWrapper;
    this.instrumentTitle = instrumentTitle;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InstrumentItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstrumentItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive the root's layout params while attaching is left to
    // addView, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.instrument_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstrumentItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every search so the exception after the block can name the view that
    // was not found; for instance, a row lacking instrument_title passes three checks and then
    // reports instrument_title.
    missingId: {
      id = R.id.already_installed;
      ImageView alreadyInstalled = ViewBindings.findChildViewById(rootView, id);
      if (alreadyInstalled == null) {
        break missingId;
      }

      id = R.id.instrument_icon;
      ImageView instrumentIcon = ViewBindings.findChildViewById(rootView, id);
      if (instrumentIcon == null) {
        break missingId;
      }

      id = R.id.instrument_icon_wrapper;
      FrameLayout instrumentIconWrapper = ViewBindings.findChildViewById(rootView, id);
      if (instrumentIconWrapper == null) {
        break missingId;
      }

      id = R.id.instrument_title;
      TextView instrumentTitle = ViewBindings.findChildViewById(rootView, id);
      if (instrumentTitle == null) {
        break missingId;
      }

      // rootLayout and rootView end up as the same LinearLayout object, both cast from the root,
      // and the cast fails if the root is any other view type.
      LinearLayout rootLayout = (LinearLayout) rootView;

      return new InstrumentItemLayoutBinding((LinearLayout) rootView, alreadyInstalled,
          instrumentIcon, instrumentIconWrapper, instrumentTitle, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
