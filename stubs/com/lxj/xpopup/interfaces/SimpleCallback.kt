// Stand-in for XPopup's SimpleCallback (com.lxj.xpopup.interfaces), which no registry serves: the
// popup's lifecycle callback that a Builder hands to its popup; it hears of the dismissal.
package com.lxj.xpopup.interfaces

import com.lxj.xpopup.core.BasePopupView

open class SimpleCallback {
    open fun onDismiss(popupView: BasePopupView?) {}
}
