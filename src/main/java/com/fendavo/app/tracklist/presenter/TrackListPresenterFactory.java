package com.fendavo.app.tracklist.presenter;

import sf.e_2;
import sf.h_2;
import sf.r_2;
import sf.s_2;

/**
 * Returns a new MaterialPagePresenter on each get(); the factory itself is one lazily created
 * shared instance.
 */
@e_2
@r_2
@s_2
public final class TrackListPresenterFactory implements h_2<MaterialPagePresenter> {
    @Override
    public MaterialPagePresenter get() {
        return newInstance();
    }

    public static TrackListPresenterFactory getInstance() {
        return InstanceHolder.getInstance();
    }

    public static MaterialPagePresenter newInstance() {
        MaterialPagePresenter instance = new MaterialPagePresenter();
        return instance;
    }

    public static final class InstanceHolder {
        public static final TrackListPresenterFactory INSTANCE = new TrackListPresenterFactory();

        public static TrackListPresenterFactory getInstance() {
            return INSTANCE;
        }
    }
}
