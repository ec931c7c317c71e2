// Stand-in for the Advista ad SDK (vendor SDK, not served; an ad service is not rebuilt).
package com.jiaads.advista.mob.ad.listener;

public interface RewardInfo {
  String getRewardName();

  float getRewardAmount();

  boolean isRewardValid();
}
