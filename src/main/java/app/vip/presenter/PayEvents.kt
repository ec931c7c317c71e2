package app.vip.presenter

import android.app.Activity
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import app.vip.pay.ProductInfo

/** What KeyboardHost reports to the points pay popup that hosts it. */
interface PayEvents {
    interface PayCallback {
        fun onPackageInfo(info: ProductInfo?)

        fun onPaySuccess()

        fun onError(message: String)

        fun getContext(): Context

        fun getActivity(): Activity

        fun getLifecycleOwner(): LifecycleOwner

        fun onToast(message: String)

        /** The order's pay page is to be opened in its wallet app. */
        fun onPaymentRequest(msg: String)

        fun onPaymentWithFlag(msg: String, flag: Boolean)

        fun dismiss()
    }
}
