// Stand-in for the Pangle/GroMore ad SDK (vendor SDK, not served; an ad service is not rebuilt).
// The stand-in runs a custom network's init only: it routes no load to a custom network (every load
// fills with its own placeholder), so what a custom loader reports after a load goes to nobody.
package com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad;

import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomAdLoader;

import java.util.List;

public abstract class MediationCustomNativeLoader extends MediationCustomAdLoader {
  /** Whether the slot asks for an SDK-rendered (express) ad. */
  public boolean isExpressRender() {
    return true;
  }

  public boolean isNativeAd() {
    return true;
  }

  /** The bid response of server bidding (none without bidding). */
  public String getAdm() {
    return null;
  }

  public String getExtraDataNoParse() {
    return null;
  }

  public final void callLoadSuccess(List<? extends MediationCustomNativeAd> ads) {}
}
