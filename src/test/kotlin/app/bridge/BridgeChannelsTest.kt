package app.bridge

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.webkit.WebSettings
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BridgeChannelsTest {
  private val app: Application = RuntimeEnvironment.getApplication()
  private lateinit var engine: FlutterEngine

  /** What the Dart side receives back: "ok:<value>", "error:<code>" or "notImplemented". */
  private fun dartCall(channel: String, method: String, args: Any? = null): String? {
    var answer: String? = null
    MethodChannel(engine.dartExecutor.dartMessenger, channel).invokeMethod(method, args,
      object : MethodChannel.Result {
        override fun success(result: Any?) { answer = "ok:$result" }
        override fun error(code: String, message: String?, details: Any?) { answer = "error:$code" }
        override fun notImplemented() { answer = "notImplemented" }
      })
    return answer
  }

  private fun register(channel: String, handler: MethodChannel.MethodCallHandler) =
    MethodChannel(engine.dartExecutor.binaryMessenger, channel).setMethodCallHandler(handler)

  /** An Activity whose decor view has a full-screen FrameLayout on top, as the overlays look for. */
  private fun overlayHost(): Pair<Activity, FrameLayout> {
    val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    val layer = FrameLayout(activity)
    (activity.window.decorView as ViewGroup).addView(layer,
      ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    return activity to layer
  }

  @Before fun setUp() {
    engine = FlutterEngine(app)
    register(ChannelHandler.channelName, ChannelHandler(app))
    register(DeviceIdHandler.channelName, DeviceIdHandler(app))
    register(UserAgentHandler.CHANNEL, UserAgentHandler(app))
  }

  private fun setMetaChannel(value: String) {
    shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName)
      .applicationInfo!!.metaData = Bundle().apply { putString("CHANNEL", value) }
  }

  @Test fun nullMetaChannelWithoutApkChannelIsDefault() {
    setMetaChannel("null")
    assertEquals("ok:default", dartCall(ChannelHandler.channelName, "getChannel"))
  }

  @Test fun douyinChannelStaysWithoutHumeChannel() {
    setMetaChannel("douyin_new")
    assertEquals("ok:douyin_new", dartCall(ChannelHandler.channelName, "getChannel"))
  }

  @Test fun androidIdIsAnsweredAndStored() {
    Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3")
    assertEquals("ok:a1b2c3", dartCall(DeviceIdHandler.channelName, "getAndroidId"))
    assertEquals("a1b2c3", DeviceIdStore.getAndroidId(app))
  }

  @Test fun failedOaidLookupAnswersTheCachedOaid() {
    DeviceIdStore.saveOaid(app, "cached-oaid")
    DeviceIdStore.saveOaid(app, "")
    assertEquals("ok:cached-oaid", dartCall(DeviceIdHandler.channelName, "getOaid"))
  }

  @Test fun userAgentIsTheWebViewDefault() {
    assertEquals("ok:" + WebSettings.getDefaultUserAgent(app),
      dartCall(UserAgentHandler.CHANNEL, "getUserAgent"))
  }

  @Test fun unknownMethodIsNotImplemented() {
    assertEquals("notImplemented", dartCall(DeviceIdHandler.channelName, "getImei"))
  }

  @Test(expected = ClassCastException::class)
  fun convertInitNeedsAnActivity() {
    ConvertInitHandler(app).onMethodCall(MethodCall("initSdk", null), object : MethodChannel.Result {
      override fun success(result: Any?) {}
      override fun error(code: String, message: String?, details: Any?) {}
      override fun notImplemented() {}
    })
  }

  @Test fun marketCommentFallsBackToGenericMarket() {
    register(MarketCommentHandler.MARKET_CHANNEL, MarketCommentHandler(app))
    assertEquals("ok:true", dartCall(MarketCommentHandler.MARKET_CHANNEL, "openMarketComment"))
    val started: Intent = shadowOf(app).nextStartedActivity
    assertEquals("market://details?id=${app.packageName}", started.dataString)
  }

  @Test fun skipButtonAttachesOnceAndClickTellsDart() {
    val (activity, content) = overlayHost()
    val channel = MethodChannel(engine.dartExecutor.binaryMessenger, SkipButtonHandler.CHANNEL_NAME)
    channel.setMethodCallHandler(SkipButtonHandler(activity, channel))
    val dartHeard = mutableListOf<String>()
    MethodChannel(engine.dartExecutor.dartMessenger, SkipButtonHandler.CHANNEL_NAME)
      .setMethodCallHandler { call, result -> dartHeard += call.method; result.success(null) }

    assertEquals("ok:true", dartCall(SkipButtonHandler.CHANNEL_NAME, "attach"))
    assertEquals("ok:true", dartCall(SkipButtonHandler.CHANNEL_NAME, "attach"))
    val buttons = (0 until content.childCount).map { content.getChildAt(it) }
      .filter { it.tag == SkipButtonHandler.VIEW_TAG }
    assertEquals(1, buttons.size)

    buttons[0].performClick()
    assertEquals(listOf("onSkip"), dartHeard)
    assertNull(content.findViewWithTag<View>(SkipButtonHandler.VIEW_TAG))
  }

  @Test fun sloganWithoutImageKeepsOnlyTheBandUntilDetach() {
    val (activity, content) = overlayHost()
    register(SplashSloganHandler.CHANNEL_NAME, SplashSloganHandler(activity))
    assertEquals("ok:true", dartCall(SplashSloganHandler.CHANNEL_NAME, "attach",
      mapOf("sloganAssetPath" to "assets/missing.png")))
    assertTrue(content.findViewWithTag<View>(SplashSloganHandler.BAND_TAG) != null)
    assertNull(content.findViewWithTag<View>(SplashSloganHandler.VIEW_TAG))
    dartCall(SplashSloganHandler.CHANNEL_NAME, "detach")
    assertNull(content.findViewWithTag<View>(SplashSloganHandler.BAND_TAG))
  }
}
