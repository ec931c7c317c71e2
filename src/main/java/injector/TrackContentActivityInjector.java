package injector;

import com.fendavo.app.tracklist.TrackContentActivity;

import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * The entry point that injection/entry/TrackContentActivityEntryPoint installs; Hilt_TrackContentActivity casts its
 * component to it.
 */
@OriginatingElement(topLevelClass = TrackContentActivity.class)
@GeneratedEntryPoint
public interface TrackContentActivityInjector {
    void injectTrackContentActivity(TrackContentActivity trackContentActivity);
}
