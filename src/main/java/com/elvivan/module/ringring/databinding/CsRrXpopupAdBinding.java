/*
 * Wraps an already inflated popup layout and finds its title, countdown and close views once, by
 * id.
 */
package com.elvivan.module.ringring.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.elvivan.module.ringring.R;

/** Binding of cs_rr_xpopup_ad: title, countdown button and close. */
public final class CsRrXpopupAdBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final TextView title;
  @NonNull public final TextView freeUse;
  @NonNull public final TextView close;

  private CsRrXpopupAdBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    // All three views are looked up once, when the binding is made.
    title = rootView.findViewById(R.id.title);
    freeUse = rootView.findViewById(R.id.freeUse);
    close = rootView.findViewById(R.id.close);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CsRrXpopupAdBinding bind(@NonNull View rootView) {
    // There is no inflate here. The caller inflates the layout, whose root must be a LinearLayout
    // or the cast throws.
    return new CsRrXpopupAdBinding((LinearLayout) rootView);
  }
}
