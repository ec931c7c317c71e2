// Stand-in for the Pangle/GroMore ad SDK (vendor SDK, not served; an ad service is not rebuilt).
// Preloading fetches nothing in advance: every load of the stand-in fills at once.
package com.bytedance.sdk.openadsdk.mediation;

import android.app.Activity;

import java.util.List;

public final class MediationPreloadManager {
  public void preload(Activity activity, List<IMediationPreloadRequestInfo> requests, int width, int height) {}
}
