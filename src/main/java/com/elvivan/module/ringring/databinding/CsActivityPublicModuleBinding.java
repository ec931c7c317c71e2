/*
 * Holds the views of the public module page's layout and creates itself in one of two ways. It
 * either inflates the layout or binds an already inflated root LinearLayout. Every view is looked
 * up once, in the constructor.
 */
package com.elvivan.module.ringring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.elvivan.module.ringring.R;
import com.github.lzyzsd.jsbridge.BridgeWebView;

/** Binding of cs_activity_public_module: status-bar spacer, load progress and the page. */
public final class CsActivityPublicModuleBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final View titleBar;
  @NonNull public final ProgressBar progressBar;
  @NonNull public final BridgeWebView webView;

  private CsActivityPublicModuleBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    // Each view is found once here, so callers reuse these references instead of searching the
    // tree again.
    titleBar = rootView.findViewById(R.id.titleBar);
    progressBar = rootView.findViewById(R.id.progressBar);
    webView = rootView.findViewById(R.id.webView);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CsActivityPublicModuleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CsActivityPublicModuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and then added by hand. Inflating with attach set to true
    // would return the parent, and bind needs the layout's own root.
    View root = inflater.inflate(R.layout.cs_activity_public_module, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static CsActivityPublicModuleBinding bind(@NonNull View rootView) {
    // The root must be a LinearLayout, or the cast throws ClassCastException.
    return new CsActivityPublicModuleBinding((LinearLayout) rootView);
  }
}
