package toast

import com.hjq.toast.Toaster

/**
 * Short messages for the user, shown through Toaster.
 */
object ToastUtil {
    @JvmStatic
    fun show(message: CharSequence?) {
        Toaster.show(message)
    }
}

fun String.ts() = ToastUtil.show(this)
