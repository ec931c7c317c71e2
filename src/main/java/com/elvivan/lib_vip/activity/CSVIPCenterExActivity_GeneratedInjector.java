/*
 * Hilt entry point that lets the activity component fill a CSVIPCenterExActivity's fields;
 * Hilt_CSVIPCenterExActivity casts its component to it.
 */
package com.elvivan.lib_vip.activity;

import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = CSVIPCenterExActivity.class
)
@GeneratedEntryPoint
public interface CSVIPCenterExActivity_GeneratedInjector {
  void injectCSVIPCenterExActivity(CSVIPCenterExActivity activity);
}
