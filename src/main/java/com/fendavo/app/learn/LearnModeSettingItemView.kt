package com.fendavo.app.learn

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** 学习模式设置项（图标、标题、选中标记）。 */
class LearnModeSettingItemView(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs)
