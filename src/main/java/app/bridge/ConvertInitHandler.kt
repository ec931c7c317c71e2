/*
 * Handles only "initSdk". It configures BDConvert with logging on, its own OAID collection off,
 * and OAID and Android ID supplied on demand from DeviceIdStore, then initializes BDConvert and
 * replies null.
 */
package app.bridge

import android.app.Activity
import android.content.Context
import com.bytedance.ads.convert.BDConvert
import com.bytedance.ads.convert.config.BDConvertConfig
import com.bytedance.ads.convert.depend.CustomAndroidIDCallback
import com.bytedance.ads.convert.depend.CustomOaidCallback
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class ConvertInitHandler(private val context: Context) : MethodChannel.MethodCallHandler {

  companion object {
    const val CHANNEL_NAME = "com.elvivan.centerservice/csttgy"
    const val TAG = "CSTtGySdkInit"
  }

  override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
    if (call.method != "initSdk") {
      result.notImplemented()
      return
    }

    // 先读取一次缓存的 OAID 与 AndroidId
    DeviceIdStore.getOaid(context)
    DeviceIdStore.getAndroidId(context)

    val application = context.applicationContext

    val config = BDConvertConfig().apply {
      enableLog = true
      // Both callbacks below read the stored prefs each time they are called, so values saved
      // later by DeviceIdHandler are returned then.
      enableOAID = false
      setCustomOaidCallback(object : CustomOaidCallback {
        override fun get(): String = DeviceIdStore.getOaid(context)
      })
      setCustomAndroidIDCallback(object : CustomAndroidIDCallback {
        override fun get(): String = DeviceIdStore.getAndroidId(context)
      })
    }

    // The cast throws ClassCastException when the handler was built with a non-Activity context,
    // so an Activity context is required here.
    BDConvert.init(
      application,
      config,
      context as Activity
    )

    // The reply is sent only after init returns, and it carries no value.
    result.success(null)
  }
}
