// Stand-in for the Pangle/GroMore ad SDK (vendor SDK, not served; an ad service is not rebuilt).
package com.bytedance.sdk.openadsdk.mediation.custom;

public final class MediationCustomServiceConfig {
  private final String slotId;

  public MediationCustomServiceConfig(String slotId) {
    this.slotId = slotId;
  }

  public String getADNNetworkSlotId() {
    return slotId;
  }
}
