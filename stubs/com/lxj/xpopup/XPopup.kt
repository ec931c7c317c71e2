// Stand-in for XPopup (com.lxj.xpopup, li-xiaojun), which no registry serves: the Builder that
// configures a popup and hands it back to be shown.
package com.lxj.xpopup

import android.content.Context
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback

class XPopup {
    class Builder(private val context: Context) {
        private var dismissOnBackPressed = true
        private var dismissOnTouchOutside = true
        private var destroyOnDismiss = false
        private var enableDrag = true
        private var callback: SimpleCallback? = null

        fun dismissOnBackPressed(value: Boolean) = apply { dismissOnBackPressed = value }

        fun dismissOnTouchOutside(value: Boolean) = apply { dismissOnTouchOutside = value }

        fun isDestroyOnDismiss(value: Boolean) = apply { destroyOnDismiss = value }

        /** Whether a bottom popup may be dragged down to close (none is dragged here). */
        fun enableDrag(value: Boolean) = apply { enableDrag = value }

        fun setPopupCallback(callback: SimpleCallback) = apply { this.callback = callback }

        fun asCustom(popupView: BasePopupView): BasePopupView {
            popupView.popupCallback = callback
            popupView.dismissOnBackPressed = dismissOnBackPressed
            popupView.dismissOnTouchOutside = dismissOnTouchOutside
            popupView.destroyOnDismiss = destroyOnDismiss
            popupView.enableDrag = enableDrag
            return popupView
        }
    }
}
