/*
 * Tells Hilt's aggregation to install the named fragment's generated injector into
 * FragmentComponent.
 */
package injection.entry;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(entryPoints = "com.fendavo.app.sheetmusic.fragment.CategoryPageFragment_GeneratedInjector", components = "dagger.hilt.android.components.FragmentComponent")
public class CategoryPageFragmentEntryPoint {
}
