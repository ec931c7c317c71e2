// Stand-in for TitleBar (com.hjq.bar, getActivity), which no registry serves: a bar with a back
// button on the left, a centred title and a right slot, whose clicks go to an OnTitleBarListener.
package com.hjq.bar

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView

class TitleBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    val leftView = TextView(context).apply { text = "<"; gravity = Gravity.CENTER }
    val titleView = TextView(context).apply { gravity = Gravity.CENTER }
    val rightView = TextView(context).apply { gravity = Gravity.CENTER }
    private var listener: OnTitleBarListener? = null

    init {
        val height = (48 * resources.displayMetrics.density).toInt()
        addView(leftView, LayoutParams(height, height, Gravity.START or Gravity.CENTER_VERTICAL))
        addView(titleView, LayoutParams(-2, height, Gravity.CENTER))
        addView(rightView, LayoutParams(-2, height, Gravity.END or Gravity.CENTER_VERTICAL))
        leftView.setOnClickListener { listener?.onLeftClick(this) }
        titleView.setOnClickListener { listener?.onTitleClick(this) }
        rightView.setOnClickListener { listener?.onRightClick(this) }
    }

    fun setOnTitleBarListener(listener: OnTitleBarListener?): TitleBar = apply { this.listener = listener }

    fun setTitle(title: CharSequence?): TitleBar = apply { titleView.text = title }
}
