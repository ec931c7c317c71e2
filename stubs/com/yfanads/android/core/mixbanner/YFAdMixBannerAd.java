// Stand-in for the YF (RensaRex) ad SDK (vendor SDK, not served; an ad service is not rebuilt).
package com.yfanads.android.core.mixbanner;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.yfanads.android.core.nat.YFNativeExpressListener;
import com.yfanads.android.model.ExpView;
import com.yfanads.android.model.YFAdError;
import com.yfanads.android.utils.YFUtil;

public final class YFAdMixBannerAd {
  private YFNativeExpressListener<ExpView> listener;
  private int width;
  private int height;
  private int count = 1;

  public YFAdMixBannerAd(Context context, YFNativeExpressListener<ExpView> listener) {
    this.listener = listener;
  }

  public void setViewAcceptedSize(int width, int height) {
    this.width = width;
    this.height = height;
  }

  public void setAdsNumbers(int count) {
    this.count = count;
  }

  public void loadOnly(String slotId) {
    YFNativeExpressListener<ExpView> l = listener;
    if (l != null) YFUtil.MAIN_HANDLER.post(() -> l.h(new YFAdError("20001", "no fill")));
  }

  /** Nothing was loaded, so there is nothing to show. */
  public void showAds(Activity activity) {}

  public void showAds(Activity activity, ViewGroup container) {}

  public double getEcpm() {
    return 0;
  }

  public void destroy() {
    listener = null;
  }
}
