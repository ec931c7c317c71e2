package com.fendavo.app.sheetmusic.fragment;

import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * The entry point that injection/entry/SheetMusicListFragmentEntryPoint installs in the fragment
 * component; Hilt_SheetMusicListFragment casts its component to it.
 */
@OriginatingElement(topLevelClass = SheetMusicListFragment.class)
@GeneratedEntryPoint
public interface SheetMusicListFragment_GeneratedInjector {
    void injectSheetMusicListFragment(SheetMusicListFragment fragment);
}
