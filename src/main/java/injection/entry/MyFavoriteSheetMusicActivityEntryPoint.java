/*
 * Records for Hilt's aggregation that the named activity's generated injector belongs in
 * ActivityComponent.
 */
package injection.entry;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(entryPoints = "com.fendavo.app.sheetmusic.favorite.MyFavoriteSheetMusicActivity_GeneratedInjector", components = "dagger.hilt.android.components.ActivityComponent")
public class MyFavoriteSheetMusicActivityEntryPoint {
}
