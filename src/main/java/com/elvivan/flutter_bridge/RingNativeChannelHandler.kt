/*
 * Looks up each call's method name in ROUTES. An unknown name is answered with notImplemented. A
 * known name builds that route, copies the arguments onto it, opens it from the handler's context
 * and answers success with null without waiting on the page.
 */
package com.elvivan.flutter_bridge

import android.content.Context
import app.constants.RingRoutes
import com.therouter.TheRouter
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * 铃声模块入口：Flutter 打开原生铃声页（RingRoutes），每个方法对应一个页面；参数作为页面的 extras。
 */
class RingNativeChannelHandler(private val context: Context) : MethodChannel.MethodCallHandler {

  override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
    val route = ROUTES[call.method]
    if (route == null) {
      result.notImplemented()
      return
    }
    val navigator = TheRouter.build(route)
    // The Dart side's map arguments (musicUrl, imageUrl, goodsId, ...) go on as the page's extras; numbers as their text.
    (call.arguments as? Map<*, *>)?.forEach { (key, value) -> if (key is String && (value is String || value is Number)) navigator.withString(key, value.toString()) }
    navigator.navigation(context)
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
