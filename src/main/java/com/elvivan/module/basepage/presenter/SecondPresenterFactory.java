package com.elvivan.module.basepage.presenter;

import sf.e_2;
import sf.h_2;
import sf.r_2;
import sf.s_2;

/**
 * Hands out a fresh SetUpPresenter on every get(). Presenters are never cached or shared.
 */
@e_2
@r_2
@s_2
public final class SecondPresenterFactory implements h_2<SetUpPresenter> {
  @Override
  public SetUpPresenter get() {
    return newInstance();
  }

  /**
   * Always returns the same factory instance.
   */
  public static SecondPresenterFactory create() {
    return SingletonHolder.getInstance();
  }

  public static SetUpPresenter newInstance() {
    return new SetUpPresenter();
  }

  public static final class SingletonHolder {
    public static final SecondPresenterFactory INSTANCE = new SecondPresenterFactory();

    public static SecondPresenterFactory getInstance() {
      return INSTANCE;
    }
  }
}
