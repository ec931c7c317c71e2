package com.elvivan.module.basepage.presenter;

import sf.e_2;
import sf.h_2;
import sf.r_2;
import sf.s_2;

/**
 * Hands out a fresh SplashPresenter on every get(). Presenters are never cached or shared.
 */
@e_2
@r_2
@s_2
public final class ThirdPresenterFactory implements h_2<SplashPresenter> {
  @Override
  public SplashPresenter get() {
    return newInstance();
  }

  /**
   * Always returns the same factory instance.
   */
  public static ThirdPresenterFactory create() {
    return SingletonHolder.getInstance();
  }

  public static SplashPresenter newInstance() {
    return new SplashPresenter();
  }

  public static final class SingletonHolder {
    public static final ThirdPresenterFactory INSTANCE = new ThirdPresenterFactory();

    public static ThirdPresenterFactory getInstance() {
      return INSTANCE;
    }
  }
}
