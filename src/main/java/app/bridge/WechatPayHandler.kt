/*
 * Starts WeChat payments requested from Dart and replies with a result map. A payment runs either
 * as an app payment through PayLauncher or as an H5 payment by web URL through WxH5PayHelper.
 * Every reply, including setup errors, goes through result.success with a resultCode key, so Dart
 * reads outcomes from the map rather than from channel errors. Each payment keeps a local flag so
 * that only the first payment callback reaches the MethodChannel.Result.
 */
package app.bridge

import android.app.Activity
import android.content.Context
import android.os.Bundle

import androidx.activity.ComponentActivity

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

import me.charity.third.base.callback.IPayCallback

import app.payment.PayMethod
import app.payment.WechatPayRequest

import app.launcher.PayLauncher

import wechat.WxH5PayHelper

// 原生 Channel: 微信支付
class WechatPayHandler(private val context: Context) : MethodChannel.MethodCallHandler {

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "pay" -> startWechatPay(call, result)
            "h5Pay" -> startH5Pay(call, result)
            else -> result.notImplemented()
        }
    }

    private fun startWechatPay(call: MethodCall, result: MethodChannel.Result) {
        val activity = context as? Activity
        if (activity == null) {
            // -1 marks a local setup failure, distinct from 0 for success and -2 for cancel.
            result.success(buildResultMap(-1, "Activity 不可用"))
            return
        }

        // Missing arguments stay null and are passed on unchanged; nothing here checks them.
        val appId = call.argument<String>("appId")
        val partnerId = call.argument<String>("partnerId")
        val prepayId = call.argument<String>("prepayId")
        val packageValue = call.argument<String>("packageValue")
        val nonceStr = call.argument<String>("nonceStr")
        val timestamp = call.argument<String>("timestamp")
        val sign = call.argument<String>("sign")

        // Arguments are positional, so this order binds each value to the matching
        // WechatPayRequest constructor parameter.
        val request = WechatPayRequest(
            sign,
            timestamp,
            partnerId,
            packageValue,
            appId,
            nonceStr,
            prepayId,
        )

        // 只回传第一次回调的结果
        var callbackFired = false
        // A MethodChannel.Result may be answered only once, and a second reply throws, so the flag
        // drops every callback after the first.
        PayLauncher.pay(PayMethod.WECHAT, activity, request, object : IPayCallback {
            override fun onSuccess(bundle: Bundle?) {
                if (callbackFired) return
                callbackFired = true
                result.success(buildSuccessMap())
            }

            override fun onFailure(code: Int, message: String?) {
                if (callbackFired) return
                callbackFired = true
                result.success(buildResultMap(code, message))
            }

            override fun onCancel() {
                if (callbackFired) return
                callbackFired = true
                result.success(buildCancelMap())
            }
        })
    }

    fun startH5Pay(call: MethodCall, result: MethodChannel.Result) {
        // The H5 flow needs a ComponentActivity, a narrower type than the Activity that app
        // payment needs, so a plain Activity context ends here with -1.
        val activity = context as? ComponentActivity
        if (activity == null) {
            result.success(buildResultMap(-1, "Activity 不可用 (需 ComponentActivity)"))
            return
        }

        val mwebUrl = call.argument<String>("mwebUrl")
        // A null or empty URL is rejected before launching and answered with code -1.
        if (mwebUrl.isNullOrEmpty()) {
            result.success(buildResultMap(-1, "mwebUrl 为空"))
            return
        }

        // 只回传第一次回调的结果
        var callbackFired = false
        WxH5PayHelper.launch(activity, mwebUrl, object : IPayCallback {
            override fun onSuccess(bundle: Bundle?) {
                if (callbackFired) return
                callbackFired = true
                result.success(buildSuccessMap())
            }
            override fun onFailure(code: Int, message: String?) {
                if (callbackFired) return
                callbackFired = true
                result.success(buildResultMap(code, message))
            }
            override fun onCancel() {
                if (callbackFired) return
                callbackFired = true
                result.success(buildCancelMap())
            }
        })
    }

    private fun buildSuccessMap(): Map<String, Any> =
        mapOf("resultCode" to 0)

    private fun buildCancelMap(): Map<String, Any> =
        mapOf("resultCode" to -2, "message" to "用户取消支付")

    /**
     * Failure codes from the payment callback pass through unchanged. For example, onFailure(5,
     * null) yields resultCode 5 with the default failure message.
     */
    private fun buildResultMap(code: Int, message: String?): Map<String, Any> =
        mapOf(
            "resultCode" to code,
            "message" to (message ?: "支付失败"),
        )

    companion object {
        const val CHANNEL = "com.elvivan.flutter/wechat_pay"
        const val TAG = "WechatPayHandler"
        const val KEY_RESULT_CODE = "resultCode"
        const val KEY_MESSAGE = "message"
        const val RESULT_SUCCESS = 0
        const val RESULT_CANCEL = -2
    }
}
