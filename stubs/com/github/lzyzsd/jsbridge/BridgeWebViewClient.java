// Stand-in for JsBridge (com.github.lzyzsd:jsbridge, not served): the WebViewClient that
// BridgeWebView pages use; subclasses override loading and error callbacks.
package com.github.lzyzsd.jsbridge;

import android.webkit.WebViewClient;

public class BridgeWebViewClient extends WebViewClient {
  protected final BridgeWebView webView;

  public BridgeWebViewClient(BridgeWebView webView) {
    this.webView = webView;
  }
}
