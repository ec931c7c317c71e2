// Stand-in for the Pangle/GroMore ad SDK (vendor SDK, not served; an ad service is not rebuilt).
// The stand-in runs a custom network's init only: it routes no load to a custom network (every load
// fills with its own placeholder), so what a custom loader reports after a load goes to nobody.
package com.bytedance.sdk.openadsdk.mediation.bridge.custom;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;

public abstract class MediationCustomAdLoader {
  public abstract void load(Context context, AdSlot adSlot, MediationCustomServiceConfig config);

  /** 0: no bidding; 1: client bidding; 2: server bidding. */
  public int getBiddingType() {
    return 0;
  }

  public MediationConstant.AdIsReadyStatus isReadyCondition() {
    return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
  }

  public final void callLoadSuccess() {}

  public final void callLoadSuccess(double ecpm) {}

  public final void callLoadFail(int code, String message) {}

  public void onResume() {}

  public void onPause() {}

  public void onDestroy() {}
}
