// Stand-in for the Pangle/GroMore ad SDK (vendor SDK, not served; an ad service is not rebuilt).
// The privacy controls the app hands to the SDK; the stand-in collects no identifiers at all.
package com.bytedance.sdk.openadsdk;

import com.bytedance.sdk.openadsdk.mediation.init.IMediationPrivacyConfig;

import java.util.Map;

public abstract class TTCustomController {
  public Map<String, Object> userPrivacyConfig() {
    return null;
  }

  public boolean alist() {
    return true;
  }

  public String getDevOaid() {
    return null;
  }

  public boolean isCanUseWifiState() {
    return true;
  }

  public boolean isCanUseWriteExternal() {
    return true;
  }

  public IMediationPrivacyConfig getMediationPrivacyConfig() {
    return null;
  }

  public boolean isCanUseAndroidId() {
    return true;
  }

  public String getMacAddress() {
    return null;
  }

  public String getAndroidId() {
    return null;
  }

  public boolean isCanUsePhoneState() {
    return true;
  }
}
