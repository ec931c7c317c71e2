package com.elvivan.module.ringring.activity;

import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/** The activity component's injector of CSPublicModuleActivity; Hilt_CSPublicModuleActivity casts its component to it. */
@OriginatingElement(topLevelClass = CSPublicModuleActivity.class)
@GeneratedEntryPoint
public interface CSPublicModuleActivity_GeneratedInjector {
    void injectCSPublicModuleActivity(CSPublicModuleActivity activity);
}
