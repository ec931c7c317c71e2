/*
 * Dagger factory that builds a new MemberPackageHorizontalAdapter on every get call. create
 * returns one shared factory from InstanceHolder, which works because the factory keeps no state.
 */
package com.elvivan.lib_vip.adapter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MemberPackageAdapter_Factory implements Factory<MemberPackageHorizontalAdapter> {
  /**
   * Nothing is cached here, so each call yields a separate adapter.
   */
  @Override
  public MemberPackageHorizontalAdapter get() {
    return newInstance();
  }

  public static MemberPackageAdapter_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static MemberPackageHorizontalAdapter newInstance() {
    return new MemberPackageHorizontalAdapter();
  }

  // Holds the lazily initialized singleton factory.
  public static final class InstanceHolder {
    public static final MemberPackageAdapter_Factory INSTANCE = new MemberPackageAdapter_Factory();

    public static MemberPackageAdapter_Factory getInstance() {
      return INSTANCE;
    }
  }
}
