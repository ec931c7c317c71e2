// Stand-in for the YF (RensaRex) ad SDK (vendor SDK, not served; an ad service is not rebuilt).
package com.yfanads.android.core.inter;

import android.app.Activity;
import android.content.Context;

import com.yfanads.android.model.YFAdError;
import com.yfanads.android.utils.YFUtil;

public final class YFAdInterstitialAds {
  private YFInterstitialListener listener;

  public YFAdInterstitialAds(Context context, YFInterstitialListener listener) {
    this.listener = listener;
  }

  public void loadOnly(String slotId) {
    YFInterstitialListener l = listener;
    if (l != null) YFUtil.MAIN_HANDLER.post(() -> l.e(new YFAdError("20001", "no fill")));
  }

  public boolean isReady() {
    return false;
  }

  public void showAds(Activity activity) {}

  public double getEcpm() {
    return 0;
  }

  public void destroy() {
    listener = null;
  }
}
