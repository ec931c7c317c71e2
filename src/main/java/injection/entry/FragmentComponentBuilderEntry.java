/*
 * Installs Hilt's fragment component builder entry point into ActivityComponent, so fragments can
 * build their component from their activity's.
 */
package injection.entry;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(entryPoints = "dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint", components = "dagger.hilt.android.components.ActivityComponent")
public class FragmentComponentBuilderEntry {
}
