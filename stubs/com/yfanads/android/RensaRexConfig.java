// Stand-in for the YF (RensaRex) ad SDK (vendor SDK, not served; an ad service is not rebuilt).
package com.yfanads.android;

public final class RensaRexConfig {
  public final String appId;

  private RensaRexConfig(String appId) {
    this.appId = appId;
  }

  public static final class RensaRexConfigBuilder {
    private final String appId;

    public RensaRexConfigBuilder(String appId) {
      this.appId = appId;
    }

    public RensaRexConfig builder() {
      return new RensaRexConfig(appId);
    }
  }
}
