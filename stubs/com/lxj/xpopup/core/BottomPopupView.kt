// Stand-in for XPopup's BottomPopupView (com.lxj.xpopup.core), which no registry serves: the
// subclass's layout (getImplLayoutId) inflated at the bottom over a dimmed background.
package com.lxj.xpopup.core

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View

open class BottomPopupView(context: Context) : BasePopupView(context) {
    lateinit var popupImplView: View
        private set

    override fun initPopupContent() {
        setBackgroundColor(Color.parseColor("#80000000"))
        popupImplView = LayoutInflater.from(context).inflate(getImplLayoutId(), this, false)
        val lp = LayoutParams(-1, popupImplView.layoutParams?.height ?: -2)
        lp.gravity = Gravity.BOTTOM
        addView(popupImplView, lp)
        consumeClicks(popupImplView)
    }
}
