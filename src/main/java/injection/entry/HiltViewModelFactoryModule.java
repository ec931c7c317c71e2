/*
 * Tells Hilt's aggregation to install its view model factory module into ViewModelComponent.
 */
package injection.entry;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(modules = "dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule", components = "dagger.hilt.android.components.ViewModelComponent")
public class HiltViewModelFactoryModule {
}
