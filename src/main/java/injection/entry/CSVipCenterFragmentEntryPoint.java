/*
 * Tells Hilt's aggregation to install the named fragment's generated injector into
 * FragmentComponent.
 */
package injection.entry;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(entryPoints = "com.elvivan.lib_vip.fragment.CSVipCenterFragment_GeneratedInjector", components = "dagger.hilt.android.components.FragmentComponent")
public class CSVipCenterFragmentEntryPoint {
}
