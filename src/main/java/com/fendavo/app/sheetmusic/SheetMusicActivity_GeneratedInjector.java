package com.fendavo.app.sheetmusic;

import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * The entry point that injection/entry/SheetMusicActivityEntryPoint installs in the activity
 * component; Hilt_SheetMusicActivity casts its component to it.
 */
@OriginatingElement(topLevelClass = SheetMusicActivity.class)
@GeneratedEntryPoint
public interface SheetMusicActivity_GeneratedInjector {
    void injectSheetMusicActivity(SheetMusicActivity activity);
}
