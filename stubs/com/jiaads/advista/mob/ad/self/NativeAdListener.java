// Stand-in for the Advista ad SDK (vendor SDK, not served; an ad service is not rebuilt).
package com.jiaads.advista.mob.ad.self;

public interface NativeAdListener {
  void onAdLoaded(NativeFeedsData ad);

  void onAdLoadFailed(int code, String message);
}
