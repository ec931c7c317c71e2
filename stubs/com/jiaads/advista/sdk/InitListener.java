// Stand-in for the Advista ad SDK (vendor SDK, not served; an ad service is not rebuilt).
package com.jiaads.advista.sdk;

public interface InitListener {
  void onInitSuccess();

  void onInitFailed(int code, String message);
}
