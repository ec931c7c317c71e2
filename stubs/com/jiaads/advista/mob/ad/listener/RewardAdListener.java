// Stand-in for the Advista ad SDK (vendor SDK, not served; an ad service is not rebuilt).
package com.jiaads.advista.mob.ad.listener;

import com.jiaads.advista.mob.ad.TemplateAd;

public interface RewardAdListener {
  void onAdLoaded(TemplateAd ad);

  void onAdLoadFailed(int code, String msg);

  void onAdError(int code, String msg);

  void onRewardCached();

  void onRewardShown();

  void onRewardClicked();

  void onRewardComplete();

  void onRewardVerify(RewardInfo rewardInfo);

  void onRewardSkipped();

  void onRewardClosed();

  void onPlayError(int code, String msg);
}
