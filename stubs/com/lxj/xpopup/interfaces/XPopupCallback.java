// Stand-in for XPopup's XPopupCallback (com.lxj.xpopup.interfaces), which no registry serves: told
// when its popup is dismissed. Java, as the library's, so that Kotlin callers may take the popup as
// nullable or not.
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

public interface XPopupCallback {
    void onDismiss(BasePopupView popupView);
}
