/*
 * Returns a fresh MinePresenter, built with its no-argument constructor, on each get() call.
 * create() returns the single factory held in SingletonHolder, so the factory is shared while
 * every presenter it returns is new.
 */
package com.elvivan.module.basepage.presenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class FirstPresenterFactory implements Factory<MinePresenter> {
  @Override
  public MinePresenter get() {
    return newInstance();
  }

  public static FirstPresenterFactory create() {
    return SingletonHolder.getInstance();
  }

  public static MinePresenter newInstance() {
    return new MinePresenter();
  }

  public static final class SingletonHolder {
    /**
     * Built when SingletonHolder is first initialized, which happens on the first getInstance
     * call.
     */
    public static final FirstPresenterFactory INSTANCE = new FirstPresenterFactory();

    public static FirstPresenterFactory getInstance() {
      return INSTANCE;
    }
  }
}
