// Stand-in for the Pangle/GroMore ad SDK (vendor SDK, not served; an ad service is not rebuilt).
package com.bytedance.sdk.openadsdk.mediation.init;

import org.json.JSONObject;

public final class MediationConfig {
  private MediationConfigUserInfoForSegment userInfoForSegment;
  private JSONObject customLocalConfig;

  public JSONObject getCustomLocalConfig() {
    return customLocalConfig;
  }

  public static final class Builder {
    private final MediationConfig config = new MediationConfig();

    public Builder setMediationConfigUserInfoForSegment(MediationConfigUserInfoForSegment userInfo) {
      config.userInfoForSegment = userInfo;
      return this;
    }

    public Builder setCustomLocalConfig(JSONObject localConfig) {
      config.customLocalConfig = localConfig;
      return this;
    }

    public MediationConfig build() {
      return config;
    }
  }
}
