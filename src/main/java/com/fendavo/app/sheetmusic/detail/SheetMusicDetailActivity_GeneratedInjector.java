package com.fendavo.app.sheetmusic.detail;

import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * The entry point that injection/entry/SheetMusicDetailActivityEntryPoint installs in the activity
 * component; Hilt_SheetMusicDetailActivity casts its component to it.
 */
@OriginatingElement(topLevelClass = SheetMusicDetailActivity.class)
@GeneratedEntryPoint
public interface SheetMusicDetailActivity_GeneratedInjector {
    void injectSheetMusicDetailActivity(SheetMusicDetailActivity activity);
}
