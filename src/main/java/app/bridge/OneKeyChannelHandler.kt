/*
 * getPhoneInfo replies from inside the SDK callback, while loginAuth replies null at once and
 * pushes its outcome to Dart later over the attached channel.
 */
package app.bridge

import android.content.Context
import com.chuanglan.shanyan_sdk.OneKeyLoginManager
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * 运营商一键登录：getPhoneInfo 预取号并直接回复 {code, result}；loginAuth 取 token，结果通过
 * onLoginAuthResult 推回 Dart（需要先 attachChannel）。
 */
class OneKeyChannelHandler(private val context: Context) : MethodChannel.MethodCallHandler {
  /**
   * Null until attachChannel runs; a loginAuth outcome that arrives while it is null is dropped.
   */
  private var channel: MethodChannel? = null

  fun attachChannel(channel: MethodChannel) {
    this.channel = channel
  }

  override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
    when (call.method) {
      "getPhoneInfo" -> OneKeyLoginManager.getInstance().getPhoneInfo { code, msg ->
        result.success(mapOf("code" to code, "result" to msg))
      }
      "loginAuth" -> {
        // Answered at once, since a result takes one reply and the outcome arrives later.
        result.success(null)
        OneKeyLoginManager.getInstance().loginAuth { code, msg ->
          channel?.invokeMethod("onLoginAuthResult", mapOf("code" to code, "result" to msg))
        }
      }
      else -> result.notImplemented()
    }
  }
}
