// Stand-in for Toaster (com.hjq.toast, getActivity), which no registry serves: shows a short
// system toast on the main thread, using the application that AndroidUtilCode finds.
package com.hjq.toast

import android.view.Gravity
import android.widget.Toast
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.Utils

object Toaster {
    @JvmStatic
    fun show(text: CharSequence?) {
        if (text.isNullOrEmpty()) return
        ThreadUtils.runOnUiThread { Toast.makeText(Utils.getApp(), text, Toast.LENGTH_SHORT).show() }
    }

    /** The params' text, placed by its style's offsets (centred, moved down by getYOffset). */
    @JvmStatic
    fun show(params: ToastParams) {
        val text = params.text
        if (text.isNullOrEmpty()) return
        ThreadUtils.runOnUiThread {
            val toast = Toast.makeText(Utils.getApp(), text, if (params.duration == 1) Toast.LENGTH_LONG else Toast.LENGTH_SHORT)
            params.style?.let { toast.setGravity(Gravity.CENTER, 0, it.getYOffset()) }
            toast.show()
        }
    }
}
