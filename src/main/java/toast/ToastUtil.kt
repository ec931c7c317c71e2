package toast

import androidx.annotation.StringRes
import com.blankj.utilcode.util.Utils
import com.hjq.toast.Toaster

/**
 * Short messages for the user, shown through Toaster.
 */
object ToastUtil {
    @JvmStatic
    fun show(message: CharSequence?) {
        Toaster.show(message)
    }

    @JvmStatic
    fun show(@StringRes id: Int) {
        show(Utils.getApp().getString(id))
    }
}

fun String.ts() = ToastUtil.show(this)
