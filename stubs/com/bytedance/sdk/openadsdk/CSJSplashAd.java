// Stand-in for the Pangle/GroMore ad SDK (vendor SDK, not served; an ad service is not rebuilt).
package com.bytedance.sdk.openadsdk;

import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.mediation.MediationAdManager;

public interface CSJSplashAd {
  interface SplashAdListener {
    void onSplashAdShow(CSJSplashAd ad);

    void onSplashAdClick(CSJSplashAd ad);

    void onSplashAdClose(CSJSplashAd ad, int closeType);
  }

  void setSplashAdListener(SplashAdListener listener);

  void showSplashView(ViewGroup container);

  MediationAdManager getMediationManager();
}
