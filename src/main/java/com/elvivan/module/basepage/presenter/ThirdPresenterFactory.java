/*
 * Supplies a newly constructed SplashPresenter on each get() call, since get() simply delegates to
 * newInstance(). create() returns one shared ThirdPresenterFactory from SingletonHolder, so
 * factory identity is stable while presenters are never reused.
 */
package com.elvivan.module.basepage.presenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ThirdPresenterFactory implements Factory<SplashPresenter> {
  @Override
  public SplashPresenter get() {
    return newInstance();
  }

  public static ThirdPresenterFactory create() {
    return SingletonHolder.getInstance();
  }

  public static SplashPresenter newInstance() {
    return new SplashPresenter();
  }

  public static final class SingletonHolder {
    /**
     * Created once, the first time SingletonHolder is initialized.
     */
    public static final ThirdPresenterFactory INSTANCE = new ThirdPresenterFactory();

    public static ThirdPresenterFactory getInstance() {
      return INSTANCE;
    }
  }
}
