/*
 * Exercises the app's Flutter method-channel handlers under Robolectric by playing the Dart side
 * of each channel. setUp registers the channel, device-id and user-agent handlers on a fresh
 * engine's binaryMessenger, and dartCall sends calls through the same engine's dartMessenger,
 * turning each reply into a string that can be compared. The overlay tests instead take the engine
 * of a launched MainActivity, whose own registration carries the skip-button and slogan channels,
 * and search that window's top frame for tagged views. Package meta-data, secure settings and
 * DeviceIdStore are app-wide state that a test sets before it calls.
 */
package app.bridge

import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.FrameLayout
import android.webkit.WebSettings
import com.elvivan.instrumentsmaster.MainActivity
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
  /**
   * One application instance serves each test; the handlers and DeviceIdStore read from and write
   * to it.
   */
  private val app: Application = RuntimeEnvironment.getApplication()
  /**
   * Reassigned by setUp and again by overlayHost, so dartCall and register always use the engine
   * that was set last.
   */
  private lateinit var engine: FlutterEngine

  /** What the Dart side receives back: "ok:<value>", "error:<code>" or "notImplemented". */
  private fun dartCall(channel: String, method: String, args: Any? = null): String? {
    // Stays null if no reply comes before invokeMethod returns, because the assertions read it
    // right after the call.
    var answer: String? = null
    MethodChannel(engine.dartExecutor.dartMessenger, channel).invokeMethod(method, args,
      object : MethodChannel.Result {
        // The result goes through a string template, so true becomes "ok:true" and a null result
        // becomes "ok:null".
        override fun success(result: Any?) { answer = "ok:$result" }
        override fun error(code: String, message: String?, details: Any?) { answer = "error:$code" }
        override fun notImplemented() { answer = "notImplemented" }
      })
    return answer
  }

  /**
   * Handlers go on binaryMessenger while dartCall sends through dartMessenger, so each call
   * travels from the test's Dart role to the handler.
   */
  private fun register(channel: String, handler: MethodChannel.MethodCallHandler) =
    MethodChannel(engine.dartExecutor.binaryMessenger, channel).setMethodCallHandler(handler)

  /** The launcher, whose engine carries the overlays' channels, and its window's full-screen top frame. */
  private fun overlayHost(): FrameLayout {
    // setup() runs the activity to its resumed state, so its engine and the channels on it exist
    // before the test calls them.
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    engine = activity.flutterEngine
    // The parent of android.R.id.content is the frame the overlay tests scan for tagged views.
    return activity.findViewById<View>(android.R.id.content).parent as FrameLayout
  }

  @Before fun setUp() {
    engine = FlutterEngine(app)
    // Each test gets a new engine, so handlers registered in one test are not reused by the next.
    register(ChannelHandler.channelName, ChannelHandler(app))
    register(DeviceIdHandler.channelName, DeviceIdHandler(app))
    register(UserAgentHandler.CHANNEL, UserAgentHandler(app))
  }

  private fun setMetaChannel(value: String) {
    // Writes the CHANNEL meta-data straight into Robolectric's package info, so the handler sees
    // it without a real manifest entry.
    shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName)
      .applicationInfo!!.metaData = Bundle().apply { putString("CHANNEL", value) }
  }

  @Test fun nullMetaChannelWithoutApkChannelIsDefault() {
    // The literal text "null" counts as no channel, so with no channel in the APK either, the
    // answer falls back to "default".
    setMetaChannel("null")
    assertEquals("ok:default", dartCall(ChannelHandler.channelName, "getChannel"))
  }

  @Test fun douyinChannelStaysWithoutHumeChannel() {
    // A douyin_new value is answered unchanged when nothing else supplies a channel.
    setMetaChannel("douyin_new")
    assertEquals("ok:douyin_new", dartCall(ChannelHandler.channelName, "getChannel"))
  }

  @Test fun androidIdIsAnsweredAndStored() {
    // Both the reply and the value DeviceIdStore keeps afterwards must match this secure setting.
    Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3")
    assertEquals("ok:a1b2c3", dartCall(DeviceIdHandler.channelName, "getAndroidId"))
    assertEquals("a1b2c3", DeviceIdStore.getAndroidId(app))
  }

  @Test fun failedOaidLookupAnswersTheCachedOaid() {
    // Saving an empty OAID after a real one keeps the real one cached, and getOaid then answers
    // with that cached value.
    DeviceIdStore.saveOaid(app, "cached-oaid")
    DeviceIdStore.saveOaid(app, "")
    assertEquals("ok:cached-oaid", dartCall(DeviceIdHandler.channelName, "getOaid"))
  }

  @Test fun userAgentIsTheWebViewDefault() {
    assertEquals("ok:" + WebSettings.getDefaultUserAgent(app),
      dartCall(UserAgentHandler.CHANNEL, "getUserAgent"))
  }

  @Test fun unknownMethodIsNotImplemented() {
    // A method the handler does not know gets notImplemented rather than an error reply.
    assertEquals("notImplemented", dartCall(DeviceIdHandler.channelName, "getImei"))
  }

  @Test(expected = ClassCastException::class)
  fun convertInitNeedsAnActivity() {
    // The handler is given the plain Application instead of an Activity, so initSdk fails with the
    // ClassCastException this test expects.
    ConvertInitHandler(app).onMethodCall(MethodCall("initSdk", null), object : MethodChannel.Result {
      override fun success(result: Any?) {}
      override fun error(code: String, message: String?, details: Any?) {}
      override fun notImplemented() {}
    })
  }

  @Test fun marketCommentFallsBackToGenericMarket() {
    // The call answers true, and the activity it starts is the generic market details URI for this
    // package.
    register(MarketCommentHandler.MARKET_CHANNEL, MarketCommentHandler(app))
    assertEquals("ok:true", dartCall(MarketCommentHandler.MARKET_CHANNEL, "openMarketComment"))
    val started: Intent = shadowOf(app).nextStartedActivity
    assertEquals("market://details?id=${app.packageName}", started.dataString)
  }

  @Test fun skipButtonAttachesOnceAndClickTellsDart() {
    val content = overlayHost()
    val dartHeard = mutableListOf<String>()
    // Plays Dart listening on the skip channel, recording each method name the native side pushes
    // and acknowledging it.
    MethodChannel(engine.dartExecutor.dartMessenger, SkipButtonHandler.CHANNEL_NAME)
      .setMethodCallHandler { call, result -> dartHeard += call.method; result.success(null) }

    // Attaching twice must still leave only one tagged button in the frame.
    assertEquals("ok:true", dartCall(SkipButtonHandler.CHANNEL_NAME, "attach"))
    assertEquals("ok:true", dartCall(SkipButtonHandler.CHANNEL_NAME, "attach"))
    // Only the frame's direct children are scanned, so the count covers buttons attached straight
    // to that frame.
    val buttons = (0 until content.childCount).map { content.getChildAt(it) }
      .filter { it.tag == SkipButtonHandler.VIEW_TAG }
    assertEquals(1, buttons.size)

    // A click must send exactly one onSkip to Dart and take the button out of the view tree.
    buttons[0].performClick()
    assertEquals(listOf("onSkip"), dartHeard)
    assertNull(content.findViewWithTag<View>(SkipButtonHandler.VIEW_TAG))
  }

  @Test fun sloganWithoutImageKeepsOnlyTheBandUntilDetach() {
    val content = overlayHost()
    // The asset path does not exist, so no slogan image view is added, but the band view still is
    // and stays until detach removes it.
    assertEquals("ok:true", dartCall(SplashSloganHandler.CHANNEL_NAME, "attach",
      mapOf("sloganAssetPath" to "assets/missing.png")))
    assertTrue(content.findViewWithTag<View>(SplashSloganHandler.BAND_TAG) != null)
    assertNull(content.findViewWithTag<View>(SplashSloganHandler.VIEW_TAG))
    dartCall(SplashSloganHandler.CHANNEL_NAME, "detach")
    assertNull(content.findViewWithTag<View>(SplashSloganHandler.BAND_TAG))
  }
}
