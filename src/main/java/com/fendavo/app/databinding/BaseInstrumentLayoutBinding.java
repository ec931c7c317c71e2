/*
 * Binds base_instrument_layout, a FrameLayout that holds a HorizontalScrollLayout and a
 * SidebarContentView from the app's ui package. bind finds both by id under the root and throws,
 * naming the first one absent. Both inflate overloads funnel into bind, so every binding has both
 * views set.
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
import com.fendavo.app.ui.HorizontalScrollLayout;
import com.fendavo.app.ui.SidebarContentView;

public final class BaseInstrumentLayoutBinding implements ViewBinding {

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final HorizontalScrollLayout horizontalScroll;

  @NonNull
  public final SidebarContentView sidebarContent;

  public BaseInstrumentLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull HorizontalScrollLayout horizontalScroll,
      @NonNull SidebarContentView sidebarContent) {
    this.rootView = rootView;
    this.horizontalScroll = horizontalScroll;
    this.sidebarContent = sidebarContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseInstrumentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached root, no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseInstrumentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent feeds only layout params here. The explicit addView below runs when attachToParent is
    // true, and then it needs a non-null parent.
    View root = inflater.inflate(R.layout.base_instrument_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseInstrumentLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The id named root belongs to the HorizontalScrollLayout child, not to the FrameLayout held
      // in rootView.
      id = R.id.root;
      HorizontalScrollLayout horizontalScroll = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScroll == null) {
        break missingId;
      }

      id = R.id.sidebar_contentview;
      SidebarContentView sidebarContent = ViewBindings.findChildViewById(rootView, id);
      if (sidebarContent == null) {
        break missingId;
      }

      // Runs only when both lookups succeed; the layout root must be a FrameLayout for this cast.
      return new BaseInstrumentLayoutBinding((FrameLayout) rootView, horizontalScroll,
          sidebarContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
