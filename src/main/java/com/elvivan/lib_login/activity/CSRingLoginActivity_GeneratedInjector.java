package com.elvivan.lib_login.activity;

import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * The entry point that injection/entry/CSRingLoginActivityEntryPoint installs in the activity component;
 * Hilt_CSRingLoginActivity casts its component to it.
 */
@OriginatingElement(topLevelClass = CSRingLoginActivity.class)
@GeneratedEntryPoint
public interface CSRingLoginActivity_GeneratedInjector {
    void injectCSRingLoginActivity(CSRingLoginActivity activity);
}
