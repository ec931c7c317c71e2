/*
 * Payment result callback. bundle defaults to null, and onCancel does nothing unless overridden.
 */
package me.charity.third.base.callback

import android.os.Bundle

/**
 * 第三方支付结果回调。onSuccess 只表示支付 SDK 返回成功，订单状态以服务端为准。
 */
interface IPayCallback {
    fun onSuccess(bundle: Bundle? = null)

    fun onFailure(code: Int, message: String?)

    fun onCancel() {}
}
