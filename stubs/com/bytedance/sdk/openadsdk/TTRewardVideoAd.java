// Stand-in for the Pangle/GroMore ad SDK (vendor SDK, not served; an ad service is not rebuilt).
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.mediation.MediationAdManager;

public interface TTRewardVideoAd {
  interface RewardAdInteractionListener {
    void onAdShow();

    void onAdVideoBarClick();

    void onAdClose();

    void onVideoComplete();

    void onVideoError();

    @Deprecated
    void onRewardVerify(boolean verified, int amount, String name, int code, String msg);

    void onRewardArrived(boolean verified, int type, Bundle extra);

    void onSkippedVideo();
  }

  void setRewardAdInteractionListener(RewardAdInteractionListener listener);

  void showRewardVideoAd(Activity activity);

  MediationAdManager getMediationManager();
}
