/*
 * Runs Alipay payments and deduction signing behind PayService. pay stores its callback, calls
 * PayTask.payV2 on a new thread and posts the raw result map to a main-looper Handler. That
 * handler maps the status to success, cancel or failure, then clears the callback. sign stores a
 * listener and runs OpenAuthTask, whose callback reports codes 9000 and 4000 and then clears the
 * listener. Each field holds only one pending callback, so a second call made before the first
 * result arrives replaces the earlier callback.
 */
package app.pay.alipay

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import com.alipay.sdk.app.OpenAuthTask
import com.alipay.sdk.app.PayTask
import me.charity.third.base.callback.IPayCallback
import payapi.PayService
import payerror.PayErrorUtil
import app.pay.PayListener

class AlipayPayer : PayService<PayInfo> {

    companion object {
        const val MSG_PAY_RESULT = 1
    }

    private var payCallback: IPayCallback? = null

    /**
     * Bound to the main looper, so payCallback is invoked on the UI thread even though runAlipay
     * posts from a worker thread.
     */
    @SuppressLint("HandlerLeak")
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                MSG_PAY_RESULT -> {
                    @Suppress("UNCHECKED_CAST")
                    val result = PayResult(msg.obj as Map<String, String>)
                    result.result
                    val payStatus = result.status
                    // Status "9000" goes to onSuccess and "6001" goes to onCancel. Any other
                    // status goes to onFailure with a code and message from PayErrorUtil,
                    // including null when the map has no "resultStatus".
                    if (TextUtils.equals(payStatus, "9000")) {
                        payCallback?.onSuccess()
                    } else if (TextUtils.equals(payStatus, "6001")) {
                        // 用户取消支付
                        payCallback?.onCancel()
                    } else {
                        // 支付失败
                        payCallback?.onFailure(
                            PayErrorUtil.getErrorCode(payStatus),
                            PayErrorUtil.getErrorMsg(payStatus),
                        )
                    }
                    // Cleared after each result, so the callback is reported once and no reference
                    // to it is kept.
                    if (payCallback != null) {
                        payCallback = null
                    }
                }
            }
        }
    }

    private var signCallback: PayListener? = null

    /**
     * Result codes other than 9000 and 4000 send nothing to the listener, but the listener is
     * still cleared.
     */
    private val authCallback: OpenAuthTask.Callback =
        OpenAuthTask.Callback { resultCode, resultMemo, result ->
            when (resultCode) {
                9000 ->
                    signCallback?.onSuccess()

                4000 ->
                    signCallback?.onError(resultCode, PayErrorUtil.getErrorMsg(resultCode.toString()))
            }
            if (signCallback != null) {
                signCallback = null
            }
        }

    override fun pay(activity: Activity, payInfo: PayInfo, payCallback: IPayCallback) {
        this.payCallback = payCallback
        // payV2 blocks until the payment finishes, so it runs off the main thread and its result
        // returns through handler.
        Thread { runAlipay(activity, payInfo) }.start()
    }

    override fun sign(
        activity: Activity,
        payInfo: PayInfo,
        paySignCallback: PayListener
    ) {
        signCallback = paySignCallback

        // payOrder goes into bizParam under "sign_params", and bizInfo is passed as execute's
        // first argument.
        val authTask = OpenAuthTask(activity)
        val bizParam: MutableMap<String?, String?> = HashMap()
        bizParam.put("sign_params", payInfo.payOrder)
        authTask.execute(
            payInfo.bizInfo,
            OpenAuthTask.BizType.Deduct,
            bizParam,
            authCallback,
            true
        )
    }

    private fun runAlipay(activity: Activity, payInfo: PayInfo) {
        val alipayClient = PayTask(activity)
        val result = alipayClient.payV2(payInfo.payOrder, true)

        // obj carries the raw map that handleMessage casts back to Map<String, String>.
        val msg = Message()
        msg.what = MSG_PAY_RESULT
        msg.obj = result
        handler.sendMessage(msg)
    }
}
