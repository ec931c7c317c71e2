package wxpay

import me.charity.third.base.callback.IPayCallback

/** 把微信支付结果（WXPayEntryActivity 收到的 errCode）交给等待中的回调 */
object WXPayNotifier {
    /** One pay at a time: a new pay replaces an unfinished one, and notifyResult clears it. */
    var pendingCallback: IPayCallback? = null

    fun notifyResult(errorCode: Int, errMsg: String?) {
        val callback = pendingCallback ?: return
        pendingCallback = null
        // 0 means success, -2 means the user cancelled
        when (errorCode) {
            0 -> callback.onSuccess(null)
            -2 -> callback.onCancel()
            else -> callback.onFailure(errorCode, errMsg)
        }
    }
}
