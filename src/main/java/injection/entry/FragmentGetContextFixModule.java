/*
 * Tells Hilt's aggregation to install the named fragment context module into SingletonComponent.
 */
package injection.entry;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(modules = "dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule", components = "dagger.hilt.components.SingletonComponent")
public class FragmentGetContextFixModule {
}
