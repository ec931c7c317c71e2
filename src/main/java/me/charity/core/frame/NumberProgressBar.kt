package me.charity.core.frame

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/**
 * 横向数字进度条：progress / max 与 ProgressBar 相同。
 */
class NumberProgressBar(context: Context, attrs: AttributeSet? = null) :
    ProgressBar(context, attrs, android.R.attr.progressBarStyleHorizontal)
