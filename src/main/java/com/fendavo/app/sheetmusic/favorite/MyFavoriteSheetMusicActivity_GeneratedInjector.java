package com.fendavo.app.sheetmusic.favorite;

import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * The entry point that injection/entry/MyFavoriteSheetMusicActivityEntryPoint installs in the activity
 * component; Hilt_MyFavoriteSheetMusicActivity casts its component to it.
 */
@OriginatingElement(topLevelClass = MyFavoriteSheetMusicActivity.class)
@GeneratedEntryPoint
public interface MyFavoriteSheetMusicActivity_GeneratedInjector {
    void injectMyFavoriteSheetMusicActivity(MyFavoriteSheetMusicActivity activity);
}
