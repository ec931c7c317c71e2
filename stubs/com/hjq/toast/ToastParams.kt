// Stand-in for Toaster's ToastParams (com.hjq.toast, getActivity), which no registry serves: one
// toast's text, duration (0 short, 1 long) and style.
package com.hjq.toast

import com.hjq.toast.style.BlackToastStyle

class ToastParams {
    @JvmField var text: CharSequence? = null
    @JvmField var duration: Int = 0
    @JvmField var style: BlackToastStyle? = null
}
