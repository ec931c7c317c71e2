// Stand-in for Toaster (com.hjq.toast, getActivity), which no registry serves: shows a short
// system toast on the main thread, using the application that AndroidUtilCode finds.
package com.hjq.toast

import android.widget.Toast
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.Utils

object Toaster {
    @JvmStatic
    fun show(text: CharSequence?) {
        if (text.isNullOrEmpty()) return
        ThreadUtils.runOnUiThread { Toast.makeText(Utils.getApp(), text, Toast.LENGTH_SHORT).show() }
    }
}
