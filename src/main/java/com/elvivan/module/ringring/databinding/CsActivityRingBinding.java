/*
 * Holds the ring page's views and creates itself either by inflating the layout or by binding a
 * root that is already inflated. All twelve public views are found once, by id, under the
 * FrameLayout root, so the page switches between its content, ad, pay, empty, loading and error
 * views through these references.
 */
package com.elvivan.module.ringring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.elvivan.module.ringring.R;
import com.github.lzyzsd.jsbridge.BridgeWebView;

/** Binding of cs_activity_ring: the ring pages' carrier page and its layers (one layout for the three pages). */
public final class CsActivityRingBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;
  @NonNull public final FrameLayout containerView;
  @NonNull public final LinearLayout contentView;
  @NonNull public final ProgressBar progressBar;
  @NonNull public final BridgeWebView webView;
  @NonNull public final FrameLayout ringpageView;
  @NonNull public final FrameLayout adContainer;
  @NonNull public final FrameLayout payContainer;
  @NonNull public final TextView emptyView;
  @NonNull public final LinearLayout loadingView;
  @NonNull public final TextView errorView;
  @NonNull public final TextView netErrorView;
  @NonNull public final TextView retryView;

  private CsActivityRingBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    // Each view is looked up once here. Callers reuse the fields rather than calling findViewById
    // again.
    containerView = rootView.findViewById(R.id.containerView);
    contentView = rootView.findViewById(R.id.contentView);
    progressBar = rootView.findViewById(R.id.progressBar);
    webView = rootView.findViewById(R.id.webView);
    ringpageView = rootView.findViewById(R.id.ringpageView);
    adContainer = rootView.findViewById(R.id.adContainer);
    payContainer = rootView.findViewById(R.id.payContainer);
    emptyView = rootView.findViewById(R.id.emptyView);
    loadingView = rootView.findViewById(R.id.loadingView);
    errorView = rootView.findViewById(R.id.errorView);
    netErrorView = rootView.findViewById(R.id.netErrorView);
    retryView = rootView.findViewById(R.id.retryView);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CsActivityRingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CsActivityRingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, then added by hand when asked. This is because inflating with
    // attach set to true returns the parent rather than the layout's root, and bind needs that
    // root.
    View root = inflater.inflate(R.layout.cs_activity_ring, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static CsActivityRingBinding bind(@NonNull View rootView) {
    // The view given must be this layout's FrameLayout root, or the cast throws
    // ClassCastException.
    return new CsActivityRingBinding((FrameLayout) rootView);
  }
}
