// Stand-in for the YF (RensaRex) ad SDK (vendor SDK, not served; an ad service is not rebuilt).
package com.yfanads.android.core.reward;

public final class YFRewardServerCallBackInf {
  public Object rewardInf;

  public static final class CsjRewardInf {
    public boolean rewardVerify;
  }
}
