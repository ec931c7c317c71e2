package com.fendavo.app.sheetmusic.presenter;

import sf.h_2;
import sf.r_2;
import sf.s_2;

/**
 * Returns a new SheetMusicListPresenter from every get() call; the factory itself is a single
 * shared instance.
 */
@sf.e_2
@r_2
@s_2
public final class SheetMusicListPresenterFactory implements h_2<SheetMusicListPresenter> {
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

    /**
     * The holder is initialised on first access, giving one lazily created factory.
     */
    public static final class InstanceHolder {
        public static final SheetMusicListPresenterFactory INSTANCE = new SheetMusicListPresenterFactory();

        public static SheetMusicListPresenterFactory getInstance() {
            return INSTANCE;
        }
    }
}
