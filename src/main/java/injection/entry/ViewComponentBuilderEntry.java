/*
 * Installs Hilt's view component builder entry point into ActivityComponent, so views in an
 * activity can get their component.
 */
package injection.entry;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(entryPoints = "dagger.hilt.android.internal.managers.ViewComponentManager.ViewComponentBuilderEntryPoint", components = "dagger.hilt.android.components.ActivityComponent")
public class ViewComponentBuilderEntry {
}
