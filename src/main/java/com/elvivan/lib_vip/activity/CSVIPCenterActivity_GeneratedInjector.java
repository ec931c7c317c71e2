/*
 * Hilt entry point that lets the activity component fill a CSVIPCenterActivity's fields;
 * Hilt_CSVIPCenterActivity casts its component to it.
 */
package com.elvivan.lib_vip.activity;

import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = CSVIPCenterActivity.class
)
@GeneratedEntryPoint
public interface CSVIPCenterActivity_GeneratedInjector {
  void injectCSVIPCenterActivity(CSVIPCenterActivity activity);
}
