// Stand-in for the Pangle/GroMore ad SDK (vendor SDK, not served; an ad service is not rebuilt).
// The stand-in runs a custom network's init only: it routes no load to a custom network (every load
// fills with its own placeholder), so what a custom loader reports after a load goes to nobody.
package com.bytedance.sdk.openadsdk.mediation.bridge.custom.banner;

import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomAdLoader;

public abstract class MediationCustomBannerLoader extends MediationCustomAdLoader {
  public abstract View getAdView();

  public final void callBannerAdShow() {}

  public final void callBannerAdClick() {}

  public final void callBannerAdClosed() {}
}
