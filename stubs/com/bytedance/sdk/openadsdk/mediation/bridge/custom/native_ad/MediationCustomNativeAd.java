// Stand-in for the Pangle/GroMore ad SDK (vendor SDK, not served; an ad service is not rebuilt).
// The stand-in runs a custom network's init only: it routes no load to a custom network (every load
// fills with its own placeholder), so what a custom loader reports after a load goes to nobody.
package com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad;

import android.view.View;

public abstract class MediationCustomNativeAd {
  private int imageMode;
  private boolean expressAd;
  private double biddingPrice;

  public final void setAdImageMode(int imageMode) {
    this.imageMode = imageMode;
  }

  public final void setExpressAd(boolean expressAd) {
    this.expressAd = expressAd;
  }

  public final void setBiddingPrice(double biddingPrice) {
    this.biddingPrice = biddingPrice;
  }

  public View getExpressView() {
    return null;
  }

  public boolean hasDislike() {
    return false;
  }

  public void render() {}

  public void onDestroy() {}

  public final void callRenderSuccess(float width, float height) {}

  public final void callRenderFail(View view, int code, String message) {}

  public final void callAdShow() {}

  public final void callAdClick() {}

  public final void callDislikeSelected(int position, String value) {}
}
