/*
 * View binding for the wx_activity_weixin_pay_webview layout. The one-argument inflate delegates
 * with no parent, inflate passes the tree to bind, and bind finds the BridgeWebView child and
 * wraps it together with the FrameLayout root.
 */
package me.charity.wx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fendavo.app.R;
import com.github.lzyzsd.jsbridge.BridgeWebView;

/** Binding of wx_activity_weixin_pay_webview: the H5 pay page's BridgeWebView in a FrameLayout. */
public final class WxActivityWeixinPayWebviewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final BridgeWebView webView;

  /**
   * The constructor is private, so instances come only from bind.
   */
  private WxActivityWeixinPayWebviewBinding(@NonNull FrameLayout rootView,
      @NonNull BridgeWebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WxActivityWeixinPayWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WxActivityWeixinPayWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the root itself. The root is added afterwards, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.wx_activity_weixin_pay_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WxActivityWeixinPayWebviewBinding bind(@NonNull View rootView) {
    int id = R.id.webView;
    BridgeWebView webView = ViewBindings.findChildViewById(rootView, id);
    // A layout without the webView id fails at once, naming its resource, instead of leaving a
    // null view.
    if (webView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root must be a FrameLayout, or this cast throws.
    return new WxActivityWeixinPayWebviewBinding((FrameLayout) rootView, webView);
  }
}
