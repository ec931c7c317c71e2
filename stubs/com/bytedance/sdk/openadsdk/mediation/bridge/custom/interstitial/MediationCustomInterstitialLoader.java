// Stand-in for the Pangle/GroMore ad SDK (vendor SDK, not served; an ad service is not rebuilt).
// The stand-in runs a custom network's init only: it routes no load to a custom network (every load
// fills with its own placeholder), so what a custom loader reports after a load goes to nobody.
package com.bytedance.sdk.openadsdk.mediation.bridge.custom.interstitial;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomAdLoader;

public abstract class MediationCustomInterstitialLoader extends MediationCustomAdLoader {
  public abstract void showAd(Activity activity);

  public final void callInterstitialShow() {}

  public final void callInterstitialAdClick() {}

  public final void callInterstitialClosed() {}
}
