/*
 * Supplies MaterialPagePresenter objects for dependency injection. get delegates to newInstance,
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
public final class TrackListPresenterFactory implements Factory<MaterialPagePresenter> {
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
