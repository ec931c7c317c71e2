/*
 * Supplies SceneCategoryPresenter objects for dependency injection. get delegates to newInstance,
 * which builds a new presenter on every call and caches none. The factory itself is one shared
 * object kept in InstanceHolder and reached through getInstance.
 */
package com.fendavo.app.tracklist.presenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class TrackContentPresenterFactory implements Factory<SceneCategoryPresenter> {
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
