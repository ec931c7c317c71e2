// Stand-in for the Pangle/GroMore ad SDK (vendor SDK, not served; an ad service is not rebuilt).
package com.bytedance.sdk.openadsdk.mediation.ad;

import java.util.HashMap;
import java.util.Map;

public final class MediationAdSlot {
  private final Map<String, Object> extras = new HashMap<>();
  private boolean muted = true;

  public boolean isMuted() {
    return muted;
  }

  public static final class Builder {
    private final MediationAdSlot slot = new MediationAdSlot();

    public Builder setExtraObject(String key, Object value) {
      slot.extras.put(key, value);
      return this;
    }

    public MediationAdSlot build() {
      return slot;
    }
  }
}
