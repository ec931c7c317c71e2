// Stand-in for XPopup's CenterPopupView (com.lxj.xpopup.core), which no registry serves: the
// subclass's layout (getImplLayoutId) inflated and centred over a dimmed background.
package com.lxj.xpopup.core

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View

open class CenterPopupView(context: Context) : BasePopupView(context) {
    lateinit var popupImplView: View
        private set

    /** 0 means no limit. */
    open fun getMaxWidth(): Int = 0

    open fun getMaxHeight(): Int = 0

    override fun initPopupContent() {
        if (hasShadowBg) setBackgroundColor(Color.parseColor("#80000000"))
        popupImplView = LayoutInflater.from(context).inflate(getImplLayoutId(), this, false)
        val lp = LayoutParams(popupImplView.layoutParams ?: LayoutParams(-2, -2))
        lp.gravity = Gravity.CENTER
        if (getMaxWidth() > 0 && lp.width > getMaxWidth()) lp.width = getMaxWidth()
        if (getMaxHeight() > 0 && lp.height > getMaxHeight()) lp.height = getMaxHeight()
        addView(popupImplView, lp)
        consumeClicks(popupImplView)
    }
}
