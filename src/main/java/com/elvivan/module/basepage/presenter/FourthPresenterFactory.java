package com.elvivan.module.basepage.presenter;

import sf.e_2;
import sf.h_2;
import sf.r_2;
import sf.s_2;

/**
 * Hands out a fresh BaseSplashPresenter on every get(). Presenters are never cached or shared.
 */
@e_2
@r_2
@s_2
public final class FourthPresenterFactory implements h_2<BaseSplashPresenter> {
  @Override
  public BaseSplashPresenter get() {
    return newInstance();
  }

  /**
   * Always returns the same factory instance.
   */
  public static FourthPresenterFactory create() {
    return SingletonHolder.getInstance();
  }

  public static BaseSplashPresenter newInstance() {
    return new BaseSplashPresenter();
  }

  public static final class SingletonHolder {
    public static final FourthPresenterFactory INSTANCE = new FourthPresenterFactory();

    public static FourthPresenterFactory getInstance() {
      return INSTANCE;
    }
  }
}
