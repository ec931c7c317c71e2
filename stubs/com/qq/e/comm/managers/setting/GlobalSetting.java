// Stand-in for the GDT (Tencent) ad SDK's global settings (vendor SDK, not served; an ad service is
// not rebuilt): it keeps the privacy switches the app agreed to.
package com.qq.e.comm.managers.setting;

import java.util.HashMap;
import java.util.Map;

public final class GlobalSetting {
  private static final Map<String, Boolean> agreedPrivacyInfo = new HashMap<>();

  public static void setAgreeReadPrivacyInfo(Map<String, Boolean> info) {
    agreedPrivacyInfo.putAll(info);
  }
}
