/*
 * Supplies SheetMusicListPresenter objects for dependency injection. get delegates to newInstance,
 * which builds a new presenter on every call and caches none. The factory itself is one shared
 * object kept in InstanceHolder and reached through getInstance.
 */
package com.fendavo.app.sheetmusic.presenter;

import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@dagger.internal.DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SheetMusicListPresenterFactory implements Factory<SheetMusicListPresenter> {
    @Override
    public SheetMusicListPresenter get() {
        return newInstance();
    }

    public static SheetMusicListPresenterFactory getInstance() {
        return InstanceHolder.getInstance();
    }

    public static SheetMusicListPresenter newInstance() {
        SheetMusicListPresenter instance = new SheetMusicListPresenter();
        return instance;
    }

    public static final class InstanceHolder {
        public static final SheetMusicListPresenterFactory INSTANCE = new SheetMusicListPresenterFactory();

        public static SheetMusicListPresenterFactory getInstance() {
            return INSTANCE;
        }
    }
}
