/*
 * Tells Hilt's aggregation to install the named activity's generated injector into
 * ActivityComponent.
 */
package injection.entry;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(entryPoints = "com.elvivan.lib_vip.activity.CSVipH5Activity_GeneratedInjector", components = "dagger.hilt.android.components.ActivityComponent")
public class CSVipH5ActivityEntryPoint {
}
