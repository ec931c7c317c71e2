/*
 * Hilt entry point through which the activity component fills a CSVipH5Activity's fields, called
 * from Hilt_CSVipH5Activity.
 */
package com.elvivan.lib_vip.activity;

import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = CSVipH5Activity.class
)
@GeneratedEntryPoint
public interface CSVipH5Activity_GeneratedInjector {
  void injectCSVipH5Activity(CSVipH5Activity activity);
}
