// Stand-in for XPopup's BasePopupView (com.lxj.xpopup.core), which no registry serves: a full-screen
// layer added over its activity's content that runs the subclass hooks onCreate (once), onShow,
// onDismiss and onDestroy.
package com.lxj.xpopup.core

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import com.lxj.xpopup.interfaces.SimpleCallback

abstract class BasePopupView(context: Context) : FrameLayout(context) {
    internal var dismissOnBackPressed = true
    internal var dismissOnTouchOutside = true
    internal var destroyOnDismiss = false
    internal var enableDrag = true
    internal var popupCallback: SimpleCallback? = null
    private var created = false
    private var showing = false

    protected open fun getImplLayoutId(): Int = 0

    /** Builds the popup's own views; called once, before the first onCreate. */
    internal abstract fun initPopupContent()

    protected open fun onCreate() {}
    protected open fun onShow() {}
    protected open fun onDismiss() {}
    protected open fun onDestroy() {}

    private fun activity(): Activity {
        var c = context
        while (c is ContextWrapper && c !is Activity) c = c.baseContext
        return c as Activity
    }

    /** The window the popup is shown in: its activity's. */
    val hostWindow: Window?
        get() = activity().window

    fun show(): BasePopupView {
        if (showing) return this
        val decor = activity().window.decorView as ViewGroup
        if (!created) {
            initPopupContent()
            isClickable = true
            isFocusableInTouchMode = true
            setOnClickListener { if (dismissOnTouchOutside) dismiss() }
            created = true
            onCreate()
        }
        decor.addView(this, LayoutParams(-1, -1))
        requestFocus()
        showing = true
        onShow()
        return this
    }

    fun isShow(): Boolean = showing

    open fun dismiss() {
        if (!showing) return
        (parent as? ViewGroup)?.removeView(this)
        showing = false
        onDismiss()
        popupCallback?.onDismiss(this)
        // As in XPopup, the popup is destroyed after its dismissal has finished, not during it.
        if (destroyOnDismiss) Handler(Looper.getMainLooper()).post { onDestroy() }
    }

    fun dismissWith(after: Runnable?) {
        dismiss()
        after?.run()
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP && showing) {
            if (dismissOnBackPressed) dismiss()
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    internal fun consumeClicks(view: View) = view.setOnClickListener { }
}
