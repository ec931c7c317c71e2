/*
 * Tells Hilt's aggregation to install the named activity's generated injector into
 * ActivityComponent.
 */
package injection.entry;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(entryPoints = "com.fendavo.app.tracklist.TrackListActivity_GeneratedInjector", components = "dagger.hilt.android.components.ActivityComponent")
public class TrackListActivityEntryPoint {
}
