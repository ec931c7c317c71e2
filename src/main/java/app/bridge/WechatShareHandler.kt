/*
 * Builds a ShareInfo from the call's arguments, hands it to ShareLauncher with WXShare, and turns
 * the first ShareCallback event into the channel's reply map.
 */
package app.bridge

import android.app.Activity
import android.content.Context
import app.launcher.ShareLauncher
import app.share.ShareInfo
import app.share.WXShare
import callback.ShareCallback
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * 微信分享：share(appId, type, webpageUrl, title, description, thumbData, timeline) 经 WXShare
 * 发出；回复与支付渠道同形 {resultCode: 0 | -2 取消 | 错误码, message}，每次调用只回复一次。
 */
class WechatShareHandler(private val context: Context) : MethodChannel.MethodCallHandler {

  override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
    when (call.method) {
      "share" -> share(call, result)
      else -> result.notImplemented()
    }
  }

  private fun share(call: MethodCall, result: MethodChannel.Result) {
    // Without an Activity context no share is tried and Dart gets resultCode -1.
    val activity = context as? Activity
    if (activity == null) {
      result.success(mapOf("resultCode" to -1, "message" to "Activity 不可用"))
      return
    }
    val info = ShareInfo().apply {
      // A missing type means a webpage share and a missing timeline means false; the other fields
      // stay null when absent.
      type = call.argument<Int>("type") ?: ShareInfo.TYPE_WEBPAGE
      webpageUrl = call.argument<String>("webpageUrl")
      title = call.argument<String>("title")
      description = call.argument<String>("description")
      thumbData = call.argument<ByteArray>("thumbData")
      appId = call.argument<String>("appId")
      timeline = call.argument<Boolean>("timeline") ?: false
    }
    // A channel result accepts one reply, so done lets the first callback answer and silences any
    // later one, e.g. an error after a success.
    var done = false
    ShareLauncher.share(WXShare, activity, info, object : ShareCallback {
      override fun onSuccess() {
        if (!done) { done = true; result.success(mapOf("resultCode" to 0)) }
      }

      override fun onCancel() {
        if (!done) { done = true; result.success(mapOf("resultCode" to -2, "message" to "用户取消分享")) }
      }

      override fun onError(errorCode: Int, errorMsg: String?) {
        if (!done) {
          done = true
          // A null errorMsg becomes a fixed fallback message.
          result.success(mapOf("resultCode" to errorCode, "message" to (errorMsg ?: "分享失败")))
        }
      }
    })
  }
}
