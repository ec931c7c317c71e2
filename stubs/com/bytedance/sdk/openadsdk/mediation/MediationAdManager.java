// Stand-in for the Pangle/GroMore ad SDK (vendor SDK, not served; an ad service is not rebuilt).
// The mediation side of one ad. A placeholder ad won no bidding, so it has no show eCPM.
package com.bytedance.sdk.openadsdk.mediation;

public class MediationAdManager {
  private final Runnable destroy;

  public MediationAdManager(Runnable destroy) {
    this.destroy = destroy;
  }

  public MediationAdEcpmInfo getShowEcpm() {
    return null;
  }

  /** The placeholder has a close button, which reports a dislike. */
  public boolean hasDislike() {
    return true;
  }

  /** The placeholder is rendered by the SDK (express), not by the app. */
  public boolean isExpress() {
    return true;
  }

  public void destroy() {
    destroy.run();
  }
}
