// Stand-in for the Advista ad SDK (vendor SDK, not served; an ad service is not rebuilt).
package com.jiaads.advista.mob.ad.listener;

import com.jiaads.advista.mob.ad.TemplateAd;

public interface AdListener {
  void onAdLoaded(TemplateAd ad);

  void onAdLoadFailed(int code, String msg);

  void onRenderSuccess();

  void onRenderFail(int code, String msg);

  void onAdShown();

  void onAdClicked();

  void onAdSkipped();

  void onAdClosed();

  void onAdError(int code, String msg);
}
