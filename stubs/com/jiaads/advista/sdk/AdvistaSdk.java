// Stand-in for the Advista ad SDK (vendor SDK, not served; an ad service is not rebuilt).
// init reports success; every load reports no fill.
package com.jiaads.advista.sdk;

import android.app.Activity;
import android.app.Application;

import com.jiaads.advista.mob.ad.listener.AdListener;
import com.jiaads.advista.mob.ad.listener.RewardAdListener;
import com.jiaads.advista.mob.ad.self.NativeAdListener;

public final class AdvistaSdk {
  private static final AdvistaSdk INSTANCE = new AdvistaSdk();
  private static final int NO_FILL = 20001;

  /** The app id the SDK was initialised with (null before init). */
  public volatile String appId;

  public static AdvistaSdk getInstance() {
    return INSTANCE;
  }

  public static String geVersion() {
    return "0";
  }

  public void init(String appId, Application application, InitListener listener) {
    this.appId = appId;
    listener.onInitSuccess();
  }

  public void loadSplashAd(Activity activity, AdLoadParams params, AdListener listener) {
    listener.onAdLoadFailed(NO_FILL, "no fill");
  }

  public void loadInterstitialAd(Activity activity, AdLoadParams params, AdListener listener) {
    listener.onAdLoadFailed(NO_FILL, "no fill");
  }

  public void loadNativeAd(Activity activity, AdLoadParams params, AdListener listener) {
    listener.onAdLoadFailed(NO_FILL, "no fill");
  }

  public void loadRewardVideoAd(Activity activity, AdLoadParams params, RewardAdListener listener) {
    listener.onAdLoadFailed(NO_FILL, "no fill");
  }

  public void loadSelfRenderNativeAd(Activity activity, AdLoadParams params, NativeAdListener listener) {
    listener.onAdLoadFailed(NO_FILL, "no fill");
  }
}
