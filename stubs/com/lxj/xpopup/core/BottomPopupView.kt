// Stand-in for XPopup's BottomPopupView (com.lxj.xpopup.core), which no registry serves: the
// subclass's layout (getImplLayoutId) inflated at the bottom over a dimmed background.
package com.lxj.xpopup.core

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View

open class BottomPopupView(context: Context) : BasePopupView(context) {
    lateinit var popupImplView: View
        private set

    /** 0 means no limit. */
    open fun getMaxWidth(): Int = 0

    open fun getMaxHeight(): Int = 0

    /** The activity the popup is shown over. */
    fun getActivity(): Activity {
        var c = context
        while (c is ContextWrapper && c !is Activity) c = c.baseContext
        return c as Activity
    }

    override fun initPopupContent() {
        setBackgroundColor(Color.parseColor("#80000000"))
        popupImplView = LayoutInflater.from(context).inflate(getImplLayoutId(), this, false)
        val lp = LayoutParams(-1, popupImplView.layoutParams?.height ?: -2)
        lp.gravity = Gravity.BOTTOM
        addView(popupImplView, lp)
        consumeClicks(popupImplView)
    }
}
