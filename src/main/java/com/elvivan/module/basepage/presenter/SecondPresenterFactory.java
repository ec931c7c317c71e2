/*
 * Each get() call builds a new SetUpPresenter through its no-argument constructor, with no
 * caching. create() returns the one FourthPresenterFactory-style shared instance from
 * SingletonHolder, so repeated create() calls yield the same factory object.
 */
package com.elvivan.module.basepage.presenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SecondPresenterFactory implements Factory<SetUpPresenter> {
  @Override
  public SetUpPresenter get() {
    return newInstance();
  }

  public static SecondPresenterFactory create() {
    return SingletonHolder.getInstance();
  }

  public static SetUpPresenter newInstance() {
    return new SetUpPresenter();
  }

  public static final class SingletonHolder {
    /**
     * Initialized once, when SingletonHolder is first used through getInstance.
     */
    public static final SecondPresenterFactory INSTANCE = new SecondPresenterFactory();

    public static SecondPresenterFactory getInstance() {
      return INSTANCE;
    }
  }
}
