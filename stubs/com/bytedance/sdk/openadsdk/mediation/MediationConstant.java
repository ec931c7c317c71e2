// Stand-in for the Pangle/GroMore ad SDK (vendor SDK, not served; an ad service is not rebuilt).
package com.bytedance.sdk.openadsdk.mediation;

public final class MediationConstant {
  public enum AdIsReadyStatus { AD_IS_READY, AD_IS_NOT_READY }
}
