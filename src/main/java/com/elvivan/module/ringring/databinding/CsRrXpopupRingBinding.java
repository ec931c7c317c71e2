/*
 * Wraps an already inflated popup layout and finds its picture and close views once, by id.
 */
package com.elvivan.module.ringring.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import com.elvivan.module.ringring.R;

/** Binding of cs_rr_xpopup_ring: the offer's picture and close. */
public final class CsRrXpopupRingBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final AppCompatImageView image;
  @NonNull public final TextView close;

  private CsRrXpopupRingBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    // Both views are looked up once, when the binding is made.
    image = rootView.findViewById(R.id.image);
    close = rootView.findViewById(R.id.close);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CsRrXpopupRingBinding bind(@NonNull View rootView) {
    // There is no inflate here. The caller inflates the layout, whose root must be a LinearLayout
    // or the cast throws.
    return new CsRrXpopupRingBinding((LinearLayout) rootView);
  }
}
