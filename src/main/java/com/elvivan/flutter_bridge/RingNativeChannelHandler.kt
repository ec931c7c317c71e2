package com.elvivan.flutter_bridge

import android.content.Context
import app.constants.RingRoutes
import com.therouter.TheRouter
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * 铃声模块入口：Flutter 打开原生铃声页（RingRoutes），每个方法对应一个页面。
 */
class RingNativeChannelHandler(private val context: Context) : MethodChannel.MethodCallHandler {

  override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
    val route = ROUTES[call.method]
    if (route == null) {
      result.notImplemented()
      return
    }
    TheRouter.build(route).navigation(context)
    result.success(null)
  }

  companion object {
    private val ROUTES = mapOf(
      "openRingSubscribe" to RingRoutes.RING_SUBSCRIBE,
      "openMusicRing" to RingRoutes.MUSIC_RING,
      "openRingBusiness" to RingRoutes.RING_BUSINESS,
      "openPublicModule" to RingRoutes.CS_PUBLIC_MODULE,
    )
  }
}
