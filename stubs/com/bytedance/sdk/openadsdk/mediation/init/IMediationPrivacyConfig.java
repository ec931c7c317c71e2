// Stand-in for the Pangle/GroMore ad SDK (vendor SDK, not served; an ad service is not rebuilt).
package com.bytedance.sdk.openadsdk.mediation.init;

import java.util.List;

public interface IMediationPrivacyConfig {
  boolean isLimitPersonalAds();

  boolean isProgrammaticRecommend();

  List<String> getCustomAppList();

  List<String> getCustomDevImeis();

  boolean isCanUseOaid();
}
