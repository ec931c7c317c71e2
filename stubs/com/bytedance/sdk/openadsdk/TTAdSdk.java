// Stand-in for the Pangle/GroMore ad SDK (vendor SDK, not served; an ad service is not rebuilt).
// init keeps the config; start runs the init of each custom network that the local config names
// and reports success. Every load fills with a placeholder ad (see PlaceholderAd).
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import com.bytedance.sdk.openadsdk.mediation.MediationPreloadManager;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomInitLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomInitConfig;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Collections;

public final class TTAdSdk {
  public interface Callback {
    void success();

    void fail(int code, String msg);
  }

  private static Context context;
  private static TTAdConfig config;

  public static void init(Context context, TTAdConfig config) {
    TTAdSdk.context = context.getApplicationContext();
    TTAdSdk.config = config;
  }

  /** The custom networks are listed in the local config as {"custom_networks": [{"name", "app_id", "init_class"}]}. */
  public static void start(Callback callback) {
    if (config == null) {
      callback.fail(-1, "TTAdSdk.init was not called");
      return;
    }
    JSONObject local = config.getMediationConfig() == null ? null : config.getMediationConfig().getCustomLocalConfig();
    JSONArray networks = local == null ? null : local.optJSONArray("custom_networks");
    for (int i = 0; networks != null && i < networks.length(); i++) {
      JSONObject network = networks.optJSONObject(i);
      try {
        MediationCustomInitLoader loader = (MediationCustomInitLoader) Class.forName(network.getString("init_class")).newInstance();
        loader.initializeADN(context, new MediationCustomInitConfig(network.optString("app_id")), Collections.<String, Object>emptyMap());
      } catch (Exception e) {
        callback.fail(-2, "custom network " + network.optString("name") + ": " + e);
        return;
      }
    }
    callback.success();
  }

  public static TTAdManager getAdManager() {
    return PlaceholderAd::newAdNative;
  }

  public static MediationPreloadManager getMediationManager() {
    return config == null ? null : new MediationPreloadManager();
  }
}
