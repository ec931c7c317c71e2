/*
 * Hilt entry point whose method lets the activity component fill a CSExperienceVipActivity's
 * fields; Hilt_CSExperienceVipActivity calls it.
 */
package com.elvivan.lib_vip.activity;

import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = CSExperienceVipActivity.class
)
@GeneratedEntryPoint
public interface CSExperienceVipActivity_GeneratedInjector {
  void injectCSExperienceVipActivity(CSExperienceVipActivity activity);
}
