/*
 * Opens the native customer-service page for Flutter through TheRouter, replying whether it did
 * so.
 */
package app.bridge

import android.content.Context
import app.constants.ServiceCenterRoutes
import com.qiyukf.unicorn.api.Unicorn
import com.therouter.TheRouter
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * 在线客服（七鱼）：openServiceIm 在客服 SDK 可用时打开客服页并回复 true，否则回复 false。
 */
class ServiceImHandler(private val context: Context) : MethodChannel.MethodCallHandler {

  override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
    when (call.method) {
      "openServiceIm" -> {
        // Checked before navigating: while Unicorn reports no initialization, no page opens and
        // Dart gets false to handle itself.
        if (!Unicorn.isInit()) {
          result.success(false)
          return
        }
        TheRouter.build(ServiceCenterRoutes.SERVICE_IM_ACTIVITY).navigation(context)
        result.success(true)
      }
      else -> result.notImplemented()
    }
  }
}
