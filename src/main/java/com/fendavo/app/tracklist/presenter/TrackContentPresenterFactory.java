package com.fendavo.app.tracklist.presenter;

import sf.e_2;
import sf.h_2;
import sf.r_2;
import sf.s_2;

/**
 * Returns a new SceneCategoryPresenter on each get(); the factory itself is one lazily created
 * shared instance.
 */
@e_2
@r_2
@s_2
public final class TrackContentPresenterFactory implements h_2<SceneCategoryPresenter> {
    @Override
    public SceneCategoryPresenter get() {
        return newInstance();
    }

    public static TrackContentPresenterFactory getInstance() {
        return InstanceHolder.getInstance();
    }

    public static SceneCategoryPresenter newInstance() {
        SceneCategoryPresenter instance = new SceneCategoryPresenter();
        return instance;
    }

    public static final class InstanceHolder {
        public static final TrackContentPresenterFactory INSTANCE = new TrackContentPresenterFactory();

        public static TrackContentPresenterFactory getInstance() {
            return INSTANCE;
        }
    }
}
