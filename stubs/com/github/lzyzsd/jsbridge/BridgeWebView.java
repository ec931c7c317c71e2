// Stand-in for JsBridge (com.github.lzyzsd:jsbridge, not served): a WebView with a JS bridge.
// The page calls window.NativeBridge.send(handlerName, data, callbackId); the registered handler
// runs on the main thread and its reply goes to window.onNativeReply(callbackId, data).
// callHandler runs window.bridgeHandlers[name](data) in the page and hands back its value.
package com.github.lzyzsd.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONObject;

public class BridgeWebView extends WebView {
  public static final String JS_INTERFACE = "NativeBridge";
  private final Map<String, BridgeHandler> handlers = new HashMap<>();

  public BridgeWebView(Context context) {
    this(context, null);
  }

  @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
  public BridgeWebView(Context context, AttributeSet attrs) {
    super(context, attrs);
    getSettings().setJavaScriptEnabled(true);
    addJavascriptInterface(new Object() {
      @JavascriptInterface
      public void send(String handlerName, String data, String callbackId) {
        post(() -> dispatch(handlerName, data, callbackId));
      }
    }, JS_INTERFACE);
    setWebViewClient(new BridgeWebViewClient(this));
  }

  private void dispatch(String handlerName, String data, String callbackId) {
    BridgeHandler handler = handlers.get(handlerName);
    if (handler == null) return;
    handler.handler(data, reply -> {
      if (callbackId != null) {
        evaluateJavascript("window.onNativeReply(" + JSONObject.quote(callbackId) + ","
            + JSONObject.quote(reply == null ? "" : reply) + ")", null);
      }
    });
  }

  public void registerHandler(String handlerName, BridgeHandler handler) {
    if (handler == null) handlers.remove(handlerName);
    else handlers.put(handlerName, handler);
  }

  public void callHandler(String handlerName, String data, CallBackFunction callBack) {
    evaluateJavascript("window.bridgeHandlers[" + JSONObject.quote(handlerName) + "]("
        + JSONObject.quote(data == null ? "" : data) + ")",
        value -> {
          if (callBack != null) callBack.onCallBack(value);
        });
  }
}
