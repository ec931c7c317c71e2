package com.elvivan.lib_login.activity;

import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * The entry point that injection/entry/YQBLoginActivityEntryPoint installs in the activity component;
 * Hilt_YQBLoginActivity casts its component to it.
 */
@OriginatingElement(topLevelClass = YQBLoginActivity.class)
@GeneratedEntryPoint
public interface YQBLoginActivity_GeneratedInjector {
    void injectYQBLoginActivity(YQBLoginActivity activity);
}
