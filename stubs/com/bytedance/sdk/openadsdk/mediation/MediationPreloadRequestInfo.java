// Stand-in for the Pangle/GroMore ad SDK (vendor SDK, not served; an ad service is not rebuilt).
package com.bytedance.sdk.openadsdk.mediation;

import com.bytedance.sdk.openadsdk.AdSlot;

import java.util.List;

public final class MediationPreloadRequestInfo implements IMediationPreloadRequestInfo {
  private final int adType;
  private final AdSlot adSlot;
  private final List<String> codeIds;

  public MediationPreloadRequestInfo(int adType, AdSlot adSlot, List<String> codeIds) {
    this.adType = adType;
    this.adSlot = adSlot;
    this.codeIds = codeIds;
  }
}
