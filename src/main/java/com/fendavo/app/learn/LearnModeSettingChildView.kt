package com.fendavo.app.learn

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** 学习模式设置组（标题、说明和三个设置项）。 */
class LearnModeSettingChildView(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs)
