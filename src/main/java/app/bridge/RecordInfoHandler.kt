/*
 * Maps two Flutter channel methods to native routes; open navigates through TheRouter with the
 * handler's context and then replies null, so Dart learns only that the page was asked to open,
 * not how it ended.
 */
package app.bridge

import android.content.Context
import app.constants.ServiceCenterRoutes
import com.therouter.TheRouter
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * 备案信息：Flutter 打开原生的备案信息页和个人信息收集记录页。
 */
class RecordInfoHandler(private val context: Context) : MethodChannel.MethodCallHandler {

  override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
    when (call.method) {
      "openFilingInfo" -> open(ServiceCenterRoutes.FILING_INFO_ACTIVITY, result)
      "openUserInfoRecord" -> open(ServiceCenterRoutes.USER_INFO_RECORD_ACTIVITY, result)
      else -> result.notImplemented()
    }
  }

  private fun open(route: String, result: MethodChannel.Result) {
    TheRouter.build(route).navigation(context)
    result.success(null)
  }
}
