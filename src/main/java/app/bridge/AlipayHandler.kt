/*
 * Bridges a Flutter MethodChannel to an Alipay payment flow. onMethodCall sends "pay" and "sign"
 * to two methods that both need the context to be an Activity. Each builds a PayInfo from the
 * "orderInfo" and "scheme" arguments and starts an AlipayPayer through PayLauncher. Every outcome,
 * including a missing Activity, is returned through result.success as a map with a resultCode and
 * usually a message, so these two methods never reply with result.error. A done flag for each call
 * lets only the first callback answer.
 */
package app.bridge

import android.app.Activity
import android.content.Context
import android.os.Bundle
import app.launcher.PayLauncher
import app.pay.PayListener
import app.pay.alipay.AlipayPayer
import app.pay.alipay.PayInfo
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import me.charity.third.base.callback.IPayCallback

/**
 * 支付宝 Flutter MethodChannel 桥接。
 * pay / sign 两个方法，参数为 orderInfo 与 scheme；每次调用只回复一次结果。
 */
class AlipayHandler(private val context: Context) :
  MethodChannel.MethodCallHandler {

  override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
    when (call.method) {
      "pay" -> pay(call, result)
      "sign" -> sign(call, result)
      else -> result.notImplemented()
    }
  }

  /**
   * Uses the IPayCallback form, which has separate failure, success and cancel callbacks: a cancel
   * maps to CANCEL_CODE -2 and a success maps to SUCCESS_CODE 0.
   */
  private fun pay(call: MethodCall, result: MethodChannel.Result) {
    val activity = context as? Activity
    if (activity == null) {
      // A missing Activity is reported as code -1 in the same map shape as an SDK failure, so Dart
      // handles both cases the same way.
      result.success(buildResult(-1, "Activity 不可用"))
      return
    }
    val payInfo = PayInfo(
      call.argument<String>("orderInfo"),
      call.argument<String>("scheme")
    )
    // The flag is captured by the callback object and shared by its three methods, so whichever
    // fires first replies and any later callback is ignored; a MethodChannel.Result may be replied
    // to only once.
    var done = false
    PayLauncher.pay(AlipayPayer(), activity, payInfo, object : IPayCallback {
      override fun onFailure(errorCode: Int, errorMsg: String?) {
        if (!done) {
          done = true
          result.success(buildResult(errorCode, errorMsg))
        }
      }

      override fun onSuccess(data: Bundle?) {
        if (!done) {
          done = true
          result.success(buildSuccessResult())
        }
      }

      override fun onCancel() {
        if (!done) {
          done = true
          result.success(buildCancelResult())
        }
      }
    })
  }

  /**
   * PayListener has only success and error callbacks, so this path never returns CANCEL_CODE.
   */
  private fun sign(call: MethodCall, result: MethodChannel.Result) {
    val activity = context as? Activity
    if (activity == null) {
      result.success(buildResult(-1, "Activity 不可用"))
      return
    }
    val payInfo = PayInfo(
      call.argument<String>("orderInfo"),
      call.argument<String>("scheme")
    )
    var done = false
    PayLauncher.payWithListener(AlipayPayer(), activity, payInfo, object : PayListener {
      override fun onSuccess() {
        if (!done) {
          done = true
          result.success(buildSuccessResult())
        }
      }

      override fun onError(errorCode: Int, errorMsg: String?) {
        if (!done) {
          done = true
          result.success(buildResult(errorCode, errorMsg))
        }
      }
    })
  }

  /**
   * The success map has no message key, unlike the cancel and failure maps.
   */
  private fun buildSuccessResult(): Map<String, Any> {
    return mapOf(RESULT_CODE_KEY to SUCCESS_CODE)
  }

  private fun buildCancelResult(): MutableMap<String, Any> {
    return mutableMapOf(
      RESULT_CODE_KEY to CANCEL_CODE,
      MESSAGE_KEY to "用户取消"
    )
  }

  /**
   * A null message falls back to a fixed failure text, so the message is always a non-null String;
   * for example, onFailure(7, null) gives {resultCode: 7, message: fixed text}.
   */
  private fun buildResult(code: Int, message: String?): MutableMap<String, Any> {
    return mutableMapOf(
      RESULT_CODE_KEY to code,
      MESSAGE_KEY to (message ?: "支付失败")
    )
  }

  companion object {
    const val channelName = "com.elvivan.flutter/alipay"
    const val RESULT_CODE_KEY = "resultCode"
    const val MESSAGE_KEY = "message"
    const val SUCCESS_CODE = 0
    const val CANCEL_CODE = -2
    const val tag = "AlipayHandler"
  }
}
