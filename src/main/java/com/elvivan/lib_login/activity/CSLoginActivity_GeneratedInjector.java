package com.elvivan.lib_login.activity;

import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * The entry point that injection/entry/CSLoginActivityEntryPoint installs in the activity component;
 * Hilt_CSLoginActivity casts its component to it.
 */
@OriginatingElement(topLevelClass = CSLoginActivity.class)
@GeneratedEntryPoint
public interface CSLoginActivity_GeneratedInjector {
    void injectCSLoginActivity(CSLoginActivity activity);
}
