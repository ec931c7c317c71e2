// Stand-in for XPopup's SimpleCallback (com.lxj.xpopup.interfaces), which no registry serves: the
// callback with empty hooks that callers override in part.
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

public class SimpleCallback implements XPopupCallback {
    @Override
    public void onDismiss(BasePopupView popupView) {
    }
}
