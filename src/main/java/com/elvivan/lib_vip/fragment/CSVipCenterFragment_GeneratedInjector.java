package com.elvivan.lib_vip.fragment;

import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = CSVipCenterFragment.class
)
@GeneratedEntryPoint
public interface CSVipCenterFragment_GeneratedInjector {
  /**
   * The fragment component implements this interface, and Hilt_CSVipCenterFragment casts to it for
   * field injection.
   */
  void injectCSVipCenterFragment(CSVipCenterFragment fragment);
}
