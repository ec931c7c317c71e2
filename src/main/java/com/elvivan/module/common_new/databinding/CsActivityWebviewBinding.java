/*
 * Gives typed access to the cs_activity_webview layout, whose root is itself a BridgeWebView, so
 * no child lookup is needed. Both inflate overloads build the view tree and pass it to bind, which
 * only checks for null and casts the root.
 */
package com.elvivan.module.common_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.elvivan.module.common_new.R;

public final class CsActivityWebviewBinding implements ViewBinding {
  @NonNull
  public final BridgeWebView root;

  @NonNull
  public final BridgeWebView webView;

  public CsActivityWebviewBinding(@NonNull BridgeWebView root, @NonNull BridgeWebView webView) {
    this.root = root;
    this.webView = webView;
  }

  @Override
  @NonNull
  public BridgeWebView getRoot() {
    return root;
  }

  @NonNull
  public static CsActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CsActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets a non-null parent supply layout parameters.
    // Attaching is done by hand afterwards, so a true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.cs_activity_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CsActivityWebviewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // root and webView are the same object; a root that is not a BridgeWebView fails here with
    // ClassCastException.
    BridgeWebView webView = (BridgeWebView) rootView;

    return new CsActivityWebviewBinding((BridgeWebView) rootView, webView);
  }
}
