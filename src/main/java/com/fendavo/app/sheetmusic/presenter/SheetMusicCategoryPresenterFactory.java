/*
 * Supplies SheetMusicCategoryPresenter objects for dependency injection. get delegates to
 * newInstance, which builds a new presenter on every call and caches none. The factory itself is
 * one shared object kept in InstanceHolder and reached through getInstance.
 */
package com.fendavo.app.sheetmusic.presenter;

import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@dagger.internal.DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SheetMusicCategoryPresenterFactory implements Factory<SheetMusicCategoryPresenter> {
    @Override
    public SheetMusicCategoryPresenter get() {
        return newInstance();
    }

    public static SheetMusicCategoryPresenterFactory getInstance() {
        return InstanceHolder.getInstance();
    }

    public static SheetMusicCategoryPresenter newInstance() {
        SheetMusicCategoryPresenter instance = new SheetMusicCategoryPresenter();
        return instance;
    }

    /**
     * Holds the single factory object, which the JVM creates when this nested class is first
     * initialised.
     */
    public static final class InstanceHolder {
        public static final SheetMusicCategoryPresenterFactory INSTANCE = new SheetMusicCategoryPresenterFactory();

        public static SheetMusicCategoryPresenterFactory getInstance() {
            return INSTANCE;
        }
    }
}
