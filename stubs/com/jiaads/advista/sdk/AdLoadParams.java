// Stand-in for the Advista ad SDK (vendor SDK, not served; an ad service is not rebuilt).
package com.jiaads.advista.sdk;

public final class AdLoadParams {
  private String sposId;
  private boolean mute;
  private int width;
  private int height;

  public static final class Builder {
    private final AdLoadParams params = new AdLoadParams();

    public Builder setSposId(String sposId) {
      params.sposId = sposId;
      return this;
    }

    public Builder setMute(boolean mute) {
      params.mute = mute;
      return this;
    }

    public Builder setWidth(int width) {
      params.width = width;
      return this;
    }

    public Builder setHeight(int height) {
      params.height = height;
      return this;
    }

    public AdLoadParams build() {
      return params;
    }
  }
}
