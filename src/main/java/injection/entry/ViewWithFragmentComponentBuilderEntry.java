/*
 * Installs Hilt's builder entry point for views inside fragments into FragmentComponent, so those
 * views can get their component.
 */
package injection.entry;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(entryPoints = "dagger.hilt.android.internal.managers.ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint", components = "dagger.hilt.android.components.FragmentComponent")
public class ViewWithFragmentComponentBuilderEntry {
}
