// Stand-in for the Pangle/GroMore ad SDK (vendor SDK, not served; an ad service is not rebuilt).
// A custom network's init: the stand-in runs initializeADN at start; the network calls callInitSuccess.
package com.bytedance.sdk.openadsdk.mediation.bridge.custom;

import android.content.Context;

import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomInitConfig;

import java.util.Map;

public abstract class MediationCustomInitLoader {
  private volatile boolean init;

  public abstract void initializeADN(Context context, MediationCustomInitConfig config, Map<String, Object> localExtra);

  public abstract String getNetworkSdkVersion();

  public final boolean isInit() {
    return init;
  }

  public final void callInitSuccess() {
    init = true;
  }
}
