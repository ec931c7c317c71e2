package injector;

import com.fendavo.app.tracklist.TrackListFragment;

import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * The entry point that injection/entry/TrackListFragmentEntryPoint installs; Hilt_TrackListFragment casts its
 * component to it.
 */
@OriginatingElement(topLevelClass = TrackListFragment.class)
@GeneratedEntryPoint
public interface TrackListFragmentInjector {
    void injectTrackListFragment(TrackListFragment trackListFragment);
}
