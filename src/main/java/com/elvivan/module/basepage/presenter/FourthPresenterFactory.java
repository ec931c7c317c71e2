/*
 * Hands out a new BaseSplashPresenter from every get() call by calling its no-argument
 * constructor. create() always returns the single FourthPresenterFactory kept in SingletonHolder,
 * so callers share one factory but never share a presenter instance.
 */
package com.elvivan.module.basepage.presenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class FourthPresenterFactory implements Factory<BaseSplashPresenter> {
  @Override
  public BaseSplashPresenter get() {
    return newInstance();
  }

  public static FourthPresenterFactory create() {
    return SingletonHolder.getInstance();
  }

  public static BaseSplashPresenter newInstance() {
    return new BaseSplashPresenter();
  }

  /**
   * The nested holder delays creating INSTANCE until create() first reaches it.
   */
  public static final class SingletonHolder {
    public static final FourthPresenterFactory INSTANCE = new FourthPresenterFactory();

    public static FourthPresenterFactory getInstance() {
      return INSTANCE;
    }
  }
}
