package com.fendavo.app.member;

import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = MemberCenterActivity.class
)
@GeneratedEntryPoint
public interface MemberCenterActivity_GeneratedInjector {
  /**
   * The activity component implements this interface, and Hilt_MemberCenterActivity casts to it for
   * field injection.
   */
  void injectMemberCenterActivity(MemberCenterActivity activity);
}
