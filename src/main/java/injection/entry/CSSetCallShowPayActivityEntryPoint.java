/*
 * Records for Hilt's aggregation that the named activity's generated injector belongs in
 * ActivityComponent.
 */
package injection.entry;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(entryPoints = "com.elvivan.module.auth.activity.CSSetCallShowPayActivity_GeneratedInjector", components = "dagger.hilt.android.components.ActivityComponent")
public class CSSetCallShowPayActivityEntryPoint {
}
