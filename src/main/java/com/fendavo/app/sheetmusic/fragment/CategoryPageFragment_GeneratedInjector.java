package com.fendavo.app.sheetmusic.fragment;

import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * The entry point that injection/entry/CategoryPageFragmentEntryPoint installs in the fragment
 * component; Hilt_CategoryPageFragment casts its component to it.
 */
@OriginatingElement(topLevelClass = CategoryPageFragment.class)
@GeneratedEntryPoint
public interface CategoryPageFragment_GeneratedInjector {
    void injectCategoryPageFragment(CategoryPageFragment fragment);
}
