/*
 * Hilt entry point whose method lets the activity component fill a CSSplashVipCenterActivity's
 * fields; Hilt_CSSplashVipCenterActivity calls it.
 */
package com.elvivan.lib_vip.activity;

import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = CSSplashVipCenterActivity.class
)
@GeneratedEntryPoint
public interface CSSplashVipCenterActivity_GeneratedInjector {
  void injectCSSplashVipCenterActivity(CSSplashVipCenterActivity activity);
}
