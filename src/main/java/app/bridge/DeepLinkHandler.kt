/*
 * Registers every native MethodChannel on a Flutter engine and carries deep-link URIs from Android
 * Intents to Dart. registerChannels stores the deep-link channel, which handleIntent and
 * dispatchIntent then use to invoke "onDeepLink". Until that happens, handleIntent keeps the
 * latest URI in pendingLink, and Dart pulls it once with "getInitialLink". The state lives in a
 * singleton object, so it is shared across the process, and a later registerChannels call replaces
 * the stored channel.
 */
package app.bridge

import android.content.Context
import android.content.Intent
import com.elvivan.flutter_bridge.RingNativeChannelHandler
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel

/**
 * 深链处理器：桥接 Android Intent 中的深链 URI 到 Flutter 层，并注册各原生 MethodChannel。
 */
object DeepLinkHandler {
  /**
   * Stays null until registerChannels runs; after that it holds the deep-link channel of the most
   * recent engine.
   */
  private var channel: MethodChannel? = null
  /**
   * Holds one URI only, so a second handleIntent call before registration overwrites the first.
   */
  private var pendingLink: String? = null

  /** 在 Flutter 引擎上注册全部 MethodChannel */
  fun registerChannels(flutterEngine: FlutterEngine, context: Context) {
    val messenger = flutterEngine.dartExecutor.binaryMessenger

    MethodChannel(messenger, DeviceIdHandler.channelName)
      .setMethodCallHandler(DeviceIdHandler(context))
    MethodChannel(messenger, "com.elvivan.centerservice/user_agent")
      .setMethodCallHandler(UserAgentHandler(context))
    MethodChannel(messenger, ChannelHandler.channelName)
      .setMethodCallHandler(ChannelHandler(context))
    MethodChannel(messenger, "com.elvivan.centerservice/record_info")
      .setMethodCallHandler(RecordInfoHandler(context))
    MethodChannel(messenger, ConvertInitHandler.CHANNEL_NAME)
      .setMethodCallHandler(ConvertInitHandler(context))
    // The one-key handler is also given its channel, so it can call into Dart as well as answer
    // calls.
    val oneKeyHandler = OneKeyChannelHandler(context)
    MethodChannel(messenger, "com.elvivan.centerservice/onekey_channel").also { ch ->
      ch.setMethodCallHandler(oneKeyHandler)
      oneKeyHandler.attachChannel(ch)
    }
    MethodChannel(messenger, "lib_common/shortcut")
      .setMethodCallHandler(ShortcutHandler(context))
    MethodChannel(messenger, "com.elvivan.flutter/service_im")
      .setMethodCallHandler(ServiceImHandler(context))

    MethodChannel(messenger, MarketCommentHandler.MARKET_CHANNEL)
      .setMethodCallHandler(MarketCommentHandler(context))
    MethodChannel(messenger, "com.elvivan.flutter/ring_native")
      .setMethodCallHandler(RingNativeChannelHandler(context))
    MethodChannel(messenger, "cs/splash_slogan")
      .setMethodCallHandler(SplashSloganHandler(context))
    // The skip-button handler likewise receives its own channel object, not only calls from it.
    val skipButtonChannel = MethodChannel(messenger, "cs/splash_skip_button")
    skipButtonChannel.setMethodCallHandler(SkipButtonHandler(context, skipButtonChannel))
    // ── 支付分享渠道 ──────────────────────────────────
    MethodChannel(messenger, "com.elvivan.flutter/wechat_pay")
      .setMethodCallHandler(WechatPayHandler(context))
    MethodChannel(messenger, "com.elvivan.flutter/wechat_share")
      .setMethodCallHandler(WechatShareHandler(context))
    MethodChannel(messenger, AlipayHandler.channelName)
      .setMethodCallHandler(AlipayHandler(context))
    // ── 深链渠道 ──────────────────────────────────────
    val deepLinkChannel = MethodChannel(messenger, DEEP_LINK_CHANNEL)
    deepLinkChannel.setMethodCallHandler { call, res ->
      when (call.method) {
        "getInitialLink" -> {
          // Replies and then clears the link, so a second getInitialLink returns null and the same
          // link is not handled twice.
          res.success(pendingLink)
          pendingLink = null
        }
        else -> res.notImplemented()
      }
    }
    // Set after all handlers are in place; from here on handleIntent forwards links instead of
    // buffering them.
    channel = deepLinkChannel
  }

  /** 把 Intent 中的深链转发到 Flutter 层；channel 未就绪时暂存，供 getInitialLink 取用 */
  fun handleIntent(intent: Intent?) {
    val url = intent?.data?.toString()
    // Null intents, intents without data and empty URIs are all ignored.
    if (!url.isNullOrEmpty()) {
      if (channel != null) {
        channel?.invokeMethod("onDeepLink", url)
      } else {
        pendingLink = url
      }
    }
  }

  /** 把 Intent 中的深链转发到 Flutter 层；channel 未就绪时不暂存 */
  fun dispatchIntent(intent: Intent?) {
    val url = intent?.data?.toString()
    if (!url.isNullOrEmpty()) {
      // Before registration the link is silently dropped, unlike in handleIntent.
      channel?.invokeMethod("onDeepLink", url)
    }
  }

  const val DEEP_LINK_CHANNEL = "flutter_bridge/deep_link"
}
