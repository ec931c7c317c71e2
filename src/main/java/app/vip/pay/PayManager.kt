package app.vip.pay

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.blankj.utilcode.util.AppUtils
import toast.ToastUtil

/** Hands an order's pay page to its wallet app: msg is the page's address (an Alipay scheme). */
interface PayManager {
    fun pay(activity: Activity, msg: String?, hideDetail: Boolean)

    fun release()
}

class PayManagerFactory private constructor() {
    fun createPayManager(): PayManager = AlipaySchemePayManager()

    companion object {
        private val instance = PayManagerFactory()

        @JvmStatic
        fun instance() = instance
    }
}

/** Opens the order's Alipay page in the Alipay app; without the app nothing opens. */
private class AlipaySchemePayManager : PayManager {
    override fun pay(activity: Activity, msg: String?, hideDetail: Boolean) {
        if (!AppUtils.isAppInstalled("com.eg.android.AlipayGphone")) {
            ToastUtil.show("请先安装支付宝")
            return
        }
        if (msg.isNullOrEmpty()) {
            ToastUtil.show("订单信息异常，请稍后再试")
            return
        }
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(msg)))
    }

    override fun release() {}
}
