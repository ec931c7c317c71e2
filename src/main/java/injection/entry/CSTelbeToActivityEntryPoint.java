package injection.entry;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * Registers the CSTelbeToActivity injector entry point in Hilt's ActivityComponent.
 */
@AggregatedDeps(entryPoints = "com.elvivan.module.ringring.activity.CSTelbeToActivity_GeneratedInjector", components = "dagger.hilt.android.components.ActivityComponent")
public class CSTelbeToActivityEntryPoint {
}
