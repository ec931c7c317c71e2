package com.elvivan.module.common.weiget

import android.content.Context
import android.util.AttributeSet
import me.charity.core.frame.tablayout.SlidingTabLayout

/** The app-themed tab strip used in the title bars of the sheet-music and track-list screens. */
class ThemeSlidingTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : SlidingTabLayout(context, attrs)
