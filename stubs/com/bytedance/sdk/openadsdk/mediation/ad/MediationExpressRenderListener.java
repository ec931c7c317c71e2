// Stand-in for the Pangle/GroMore ad SDK (vendor SDK, not served; an ad service is not rebuilt).
package com.bytedance.sdk.openadsdk.mediation.ad;

import android.view.View;

public interface MediationExpressRenderListener {
  void onRenderFail(View view, String message, int code);

  void onRenderSuccess(View view, float width, float height, boolean isExpress);

  void onAdClick();

  void onAdShow();
}
