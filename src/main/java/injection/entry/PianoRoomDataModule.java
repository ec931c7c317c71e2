/*
 * Tells Hilt's aggregation to install the named module into SingletonComponent.
 */
package injection.entry;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(modules = "com.elvivan.module.common.room.data.PianoRoomModule", components = "dagger.hilt.components.SingletonComponent")
public class PianoRoomDataModule {
}
