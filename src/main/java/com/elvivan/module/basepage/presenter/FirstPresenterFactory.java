package com.elvivan.module.basepage.presenter;

import sf.e_2;
import sf.h_2;
import sf.r_2;
import sf.s_2;

/**
 * Hands out a fresh MinePresenter on every get(). Presenters are never cached or shared.
 */
@e_2
@r_2
@s_2
public final class FirstPresenterFactory implements h_2<MinePresenter> {
  @Override
  public MinePresenter get() {
    return newInstance();
  }

  /**
   * Always returns the same factory instance.
   */
  public static FirstPresenterFactory create() {
    return SingletonHolder.getInstance();
  }

  public static MinePresenter newInstance() {
    return new MinePresenter();
  }

  public static final class SingletonHolder {
    public static final FirstPresenterFactory INSTANCE = new FirstPresenterFactory();

    public static FirstPresenterFactory getInstance() {
      return INSTANCE;
    }
  }
}
