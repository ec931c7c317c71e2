// Stand-in for the Pangle/GroMore ad SDK (vendor SDK, not served; an ad service is not rebuilt).
package com.bytedance.sdk.openadsdk.mediation.custom;

public final class MediationCustomInitConfig {
  private final String appId;

  public MediationCustomInitConfig(String appId) {
    this.appId = appId;
  }

  public String getAppId() {
    return appId;
  }
}
