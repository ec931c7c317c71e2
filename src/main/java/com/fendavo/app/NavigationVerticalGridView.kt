package com.fendavo.app

import android.content.Context
import android.util.AttributeSet
import android.widget.GridView

/** 竖屏导航的乐器网格。 */
class NavigationVerticalGridView(context: Context, attrs: AttributeSet? = null) : GridView(context, attrs)
