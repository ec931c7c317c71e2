// Stand-in for XPopup's XPopupCallback (com.lxj.xpopup.interfaces), which no registry serves: told
// when its popup is dismissed.
package com.lxj.xpopup.interfaces

import com.lxj.xpopup.core.BasePopupView

interface XPopupCallback {
    fun onDismiss(popupView: BasePopupView)
}
