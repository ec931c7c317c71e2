package injector;

import com.fendavo.app.tracklist.TrackListActivity;

import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * The entry point that injection/entry/TrackListActivityEntryPoint installs; Hilt_TrackListActivity casts its
 * component to it.
 */
@OriginatingElement(topLevelClass = TrackListActivity.class)
@GeneratedEntryPoint
public interface TrackListActivityInjector {
    void injectTrackListActivity(TrackListActivity trackListActivity);
}
