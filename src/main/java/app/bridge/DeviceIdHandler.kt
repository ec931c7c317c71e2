/*
 * Serves "getOaid" and "getAndroidId" to Dart. Fresh values come from OaidFetcher or
 * Settings.Secure, with a fall back to DeviceIdStore when the fresh read is empty or fails.
 * Non-empty fresh values are saved, so later fallbacks and the BDConvert callbacks return the last
 * good value. OAID replies are asynchronous and always go through replyOnMainThread.
 */
package app.bridge

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.provider.Settings
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import oaid.OaidCallback
import oaid.OaidFetcher

class DeviceIdHandler(private val context: Context) : MethodChannel.MethodCallHandler {

  companion object {
    const val channelName = "com.elvivan.centerservice/device_id"
  }

  override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
    when (call.method) {
      "getOaid" -> fetchOaid(result)
      "getAndroidId" -> result.success(getAndroidId())
      else -> result.notImplemented()
    }
  }

  /**
   * 触发 OAID 获取并持久化，然后通过 [result] 返回 OAID 字符串。
   * 获取失败时返回上次缓存值（可能为空字符串）。
   */
  private fun fetchOaid(result: MethodChannel.Result) {
    try {
      OaidFetcher.fetch(context, object : OaidCallback {
        override fun onSuccess(s: String?) {
          // Null and empty results both become null, so only a non-empty OAID is saved.
          val fetched = if (!s.isNullOrEmpty()) s else null
          if (fetched != null) {
            DeviceIdStore.saveOaid(context, fetched)
          }
          val value = fetched ?: DeviceIdStore.getOaid(context)
          replyOnMainThread(result, value)
        }

        override fun onFailure(e: Exception?) {
          // A reported failure and a synchronous throw from fetch both reply with the cached
          // value, which is an empty string if nothing was ever saved.
          replyOnMainThread(result, DeviceIdStore.getOaid(context))
        }
      })
    } catch (_: Exception) {
      replyOnMainThread(result, DeviceIdStore.getOaid(context))
    }
  }

  /** context 为 Activity 时切到 UI 线程回复，否则直接回复 */
  private fun replyOnMainThread(result: MethodChannel.Result, value: String?) {
    val activity = context as? Activity
    if (activity != null) {
      // Posting through runOnUiThread sends the reply on the main thread, whatever thread the OAID
      // callback ran on.
      activity.runOnUiThread { result.success(value) }
    } else {
      result.success(value)
    }
  }

  @SuppressLint("HardwareIds")
  private fun getAndroidId(): String {
    return try {
      val androidId = Settings.Secure.getString(
        context.contentResolver,
        Settings.Secure.ANDROID_ID
      ) ?: ""
      // A null from Settings has become "" above, so it takes the cached branch.
      if (androidId.isNotEmpty()) {
        DeviceIdStore.saveAndroidId(context, androidId)
        androidId
      } else {
        DeviceIdStore.getAndroidId(context)
      }
    } catch (_: Exception) {
      DeviceIdStore.getAndroidId(context)
    }
  }
}
