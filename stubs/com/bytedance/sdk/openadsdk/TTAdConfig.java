// Stand-in for the Pangle/GroMore ad SDK (vendor SDK, not served; an ad service is not rebuilt).
package com.bytedance.sdk.openadsdk;

import com.bytedance.sdk.openadsdk.mediation.init.MediationConfig;

public final class TTAdConfig {
  /**
   * Only the mediation config can be read back here, whereas the SDK's TTAdConfig also has getters
   * for the app id, app name and debug flag.
   */
  private String appId;
  private String appName;
  private boolean useMediation;
  private boolean debug;
  private MediationConfig mediationConfig;
  private TTCustomController customController;

  public MediationConfig getMediationConfig() {
    return mediationConfig;
  }

  public static final class Builder {
    private final TTAdConfig config = new TTAdConfig();

    public Builder appId(String appId) {
      config.appId = appId;
      return this;
    }

    public Builder appName(String appName) {
      config.appName = appName;
      return this;
    }

    public Builder useMediation(boolean useMediation) {
      config.useMediation = useMediation;
      return this;
    }

    public Builder debug(boolean debug) {
      config.debug = debug;
      return this;
    }

    public Builder setMediationConfig(MediationConfig mediationConfig) {
      config.mediationConfig = mediationConfig;
      return this;
    }

    public Builder customController(TTCustomController customController) {
      config.customController = customController;
      return this;
    }

    public TTAdConfig build() {
      return config;
    }
  }
}
