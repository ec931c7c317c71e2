// Stand-in for the Pangle/GroMore ad SDK (vendor SDK, not served; an ad service is not rebuilt).
package com.bytedance.sdk.openadsdk.mediation.custom;

import java.util.Map;

public interface MediationRewardItem {
  boolean rewardVerify();

  float getAmount();

  String getRewardName();

  Map<String, Object> getCustomData();
}
