/*
 * Binds the activity_stub layout, whose FrameLayout root holds one required text view, stub_text;
 * bind throws if that view is absent.
 */
package com.fendavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendavo.app.R;

public final class ActivityStubBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView stubText;

  public ActivityStubBinding(@NonNull FrameLayout rootView, @NonNull TextView stubText) {
    this.rootView = rootView;
    this.stubText = stubText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStubBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the root unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent but attach as false keeps the returned View as the layout's own root,
    // which bind casts.
    View root = inflater.inflate(R.layout.activity_stub, parent, false);
    // attachToParent set to true needs a non-null parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStubBinding bind(@NonNull View rootView) {
    // With a single child to check, a plain if replaces the labeled block used by bindings that
    // have several views.
    int id = R.id.stub_text;
    TextView stubText = ViewBindings.findChildViewById(rootView, id);
    if (stubText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root must be a FrameLayout; otherwise this cast throws ClassCastException.
    return new ActivityStubBinding((FrameLayout) rootView, stubText);
  }
}
