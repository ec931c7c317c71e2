/*
 * Tests the channels DeepLinkHandler.registerChannels puts on an engine and the deep-link
 * buffering it keeps in process-wide state. registerAll builds a new engine on a given context and
 * registers every channel, dartCall plays Dart asking a handler, and dartListens plays Dart
 * receiving pushes. A link handled before registration is held and handed out once through
 * getInitialLink; after registration a link is pushed as onDeepLink instead. Because that state
 * survives from test to test, the @Before step clears it by reflection. The pay, share, login and
 * shortcut cases check the replies given when the needed Activity, app id or installed app is
 * missing.
 */
package app.bridge

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.webkit.WebSettings
import androidx.activity.ComponentActivity
import com.elvivan.instrumentsmaster.MainActivity
import com.fendavo.app.R
import com.github.lzyzsd.jsbridge.BridgeWebView
import me.charity.wx.h5pay.WeixinPayWebViewActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DeepLinkHandlerTest {
  private val app: Application = RuntimeEnvironment.getApplication()
  /**
   * Set by registerAll or taken from a launched MainActivity; every helper uses the one set last.
   */
  private lateinit var engine: FlutterEngine

  /** What the Dart side receives back: "ok:<value>", "error:<code>" or "notImplemented". */
  private fun dartCall(channel: String, method: String, args: Any? = null): String? {
    // Stays null unless the reply arrives before invokeMethod returns, as the assertions read it
    // straight after the call.
    var answer: String? = null
    MethodChannel(engine.dartExecutor.dartMessenger, channel).invokeMethod(method, args,
      object : MethodChannel.Result {
        override fun success(result: Any?) { answer = "ok:$result" }
        override fun error(code: String, message: String?, details: Any?) { answer = "error:$code" }
        override fun notImplemented() { answer = "notImplemented" }
      })
    return answer
  }

  /** Registers every channel on a new engine, as the launcher does. */
  private fun registerAll(context: Context) {
    // The context decides what the handlers can do: tests needing an Activity pass one, and with
    // the Application the pay handler reports that no Activity is available.
    engine = FlutterEngine(context)
    DeepLinkHandler.registerChannels(engine, context)
  }

  /** What Dart hears pushed on a channel, as "method:arguments". */
  private fun dartListens(channel: String): MutableList<String> {
    // Each pushed call is recorded as method:arguments and acknowledged with a null success.
    val heard = mutableListOf<String>()
    MethodChannel(engine.dartExecutor.dartMessenger, channel)
      .setMethodCallHandler { call, result -> heard += "${call.method}:${call.arguments}"; result.success(null) }
    return heard
  }

  /**
   * Builds an ACTION_VIEW intent the way a tapped link arrives.
   */
  private fun link(url: String) = Intent(Intent.ACTION_VIEW, Uri.parse(url))

  @Before fun forgetEarlierRegistration() {
    // DeepLinkHandler is process-wide; start each test as before the launcher registered.
    for (name in listOf("channel", "pendingLink")) {
      // Sets the private channel and pendingLink fields of the DeepLinkHandler object to null, so
      // no channel or buffered link from an earlier test is seen.
      DeepLinkHandler::class.java.getDeclaredField(name).apply { isAccessible = true }
        .set(DeepLinkHandler, null)
    }
  }

  @Test fun registeredChannelsAreAnsweredByTheirHandlers() {
    // The secure-settings id and the CHANNEL meta-data are set before registration, so the
    // handlers registerChannels installs answer with these values.
    Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "d1e2")
    shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName)
      .applicationInfo!!.metaData = Bundle().apply { putString("CHANNEL", "huawei") }
    registerAll(app)
    assertEquals("ok:huawei", dartCall(ChannelHandler.channelName, "getChannel"))
    assertEquals("ok:d1e2", dartCall(DeviceIdHandler.channelName, "getAndroidId"))
    // The user-agent handler is reached by its literal channel name.
    assertEquals("ok:" + WebSettings.getDefaultUserAgent(app),
      dartCall("com.elvivan.centerservice/user_agent", "getUserAgent"))
  }

  @Test fun linkBeforeRegistrationIsBufferedAndDeliveredOnce() {
    // Two links arrive before registration; only the later one, /y, is kept, so the buffer holds a
    // single link.
    DeepLinkHandler.handleIntent(link("elvivan://a/push?routePath=/x"))
    DeepLinkHandler.handleIntent(link("elvivan://a/push?routePath=/y"))
    registerAll(app)
    assertEquals("ok:elvivan://a/push?routePath=/y",
      dartCall(DeepLinkHandler.DEEP_LINK_CHANNEL, "getInitialLink"))
    // Once the link has been handed out the buffer is empty, so a second request answers null.
    assertEquals("ok:null", dartCall(DeepLinkHandler.DEEP_LINK_CHANNEL, "getInitialLink"))
  }

  @Test fun linkThatStartsTheLauncherIsItsInitialLink() {
    val launch = link("elvivan://a/push?routePath=/cold")
    // Launching MainActivity with the link as its start intent both registers the channels and
    // feeds in the link, so Dart gets it through getInitialLink rather than as a push.
    engine = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get().flutterEngine
    assertEquals("ok:elvivan://a/push?routePath=/cold", dartCall(DeepLinkHandler.DEEP_LINK_CHANNEL, "getInitialLink"))
    assertEquals("ok:null", dartCall(DeepLinkHandler.DEEP_LINK_CHANNEL, "getInitialLink"))
  }

  @Test fun linkAfterRegistrationIsPushedNotBuffered() {
    registerAll(app)
    val heard = dartListens(DeepLinkHandler.DEEP_LINK_CHANNEL)
    // An intent without data is ignored, so only the /z link is pushed, and nothing is left
    // buffered for getInitialLink.
    DeepLinkHandler.handleIntent(link("elvivan://a/push?routePath=/z"))
    DeepLinkHandler.handleIntent(Intent())
    assertEquals(listOf("onDeepLink:elvivan://a/push?routePath=/z"), heard)
    assertEquals("ok:null", dartCall(DeepLinkHandler.DEEP_LINK_CHANNEL, "getInitialLink"))
  }

  @Test fun wechatPayWithoutWechatEndsUnpaidWithNotInstalled() {
    // A plain Activity meets the handler's need for an Activity, so the missing app is what ends
    // the pay call with result code 1000.
    registerAll(Robolectric.buildActivity(Activity::class.java).setup().get())
    val args = mapOf("appId" to "wx0123456789", "partnerId" to "p", "prepayId" to "wx-prepay",
      "packageValue" to "Sign=WXPay", "nonceStr" to "n", "timestamp" to "1700000000", "sign" to "s")
    // Failures come back as a success whose map holds resultCode and message, not as a channel
    // error.
    assertEquals("ok:{resultCode=1000, message=未安装微信}",
      dartCall("com.elvivan.flutter/wechat_pay", "pay", args))
  }

  @Test fun h5PayPageHandsBackTheWeixinLinkButWithoutWechatItFails() {
    // h5Pay starts WeixinPayWebViewActivity for a result from this host, and its answer comes only
    // once that result is delivered.
    val host = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    registerAll(host)
    var answer: String? = null
    // The reply is collected here instead of through dartCall because it arrives later, after the
    // page's result reaches the host.
    MethodChannel(engine.dartExecutor.dartMessenger, "com.elvivan.flutter/wechat_pay").invokeMethod(
      "h5Pay", mapOf("mwebUrl" to "https://pay.example.org/mweb?id=1"), object : MethodChannel.Result {
        override fun success(result: Any?) { answer = "ok:$result" }
        override fun error(code: String, message: String?, details: Any?) {}
        override fun notImplemented() {}
      })
    val started = shadowOf(host).nextStartedActivityForResult
    // The pay page is built from the exact intent the host started, so it receives the mweb URL.
    val page = Robolectric.buildActivity(WeixinPayWebViewActivity::class.java, started.intent).setup().get()
    val web = page.findViewById<BridgeWebView>(R.id.webView)
    assertEquals("https://pay.example.org/mweb?id=1", shadowOf(web).lastLoadedUrl)
    assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "weixin://wap/pay?prepayid=1"))
    assertTrue(page.isFinishing)
    val pageResult = shadowOf(page)
    // Handing the page's result code and intent back to the host completes the pending h5Pay call.
    shadowOf(host).receiveResult(started.intent, pageResult.resultCode, pageResult.resultIntent)
    assertEquals("ok:{resultCode=-1, message=请先安装微信}", answer)
  }

  @Test fun wechatPayWithoutAppIdFailsBeforeWechat() {
    registerAll(Robolectric.buildActivity(Activity::class.java).setup().get())
    // Without appId the call fails with 1003 before anything checks for the installed app.
    assertEquals("ok:{resultCode=1003, message=缺少微信 appId}",
      dartCall("com.elvivan.flutter/wechat_pay", "pay", mapOf("prepayId" to "wx-prepay")))
  }

  @Test fun payNeedsAnActivity() {
    registerAll(app)
    // Registered on the Application, AlipayHandler finds no Activity and answers resultCode -1.
    assertEquals("ok:{resultCode=-1, message=Activity 不可用}",
      dartCall(AlipayHandler.channelName, "pay", mapOf("orderInfo" to "o")))
  }

  @Test fun wechatShareWithoutWechatFails() {
    registerAll(Robolectric.buildActivity(Activity::class.java).setup().get())
    // Sharing fails with the same 1000 code as paying when the app is missing.
    assertEquals("ok:{resultCode=1000, message=未安装微信}", dartCall("com.elvivan.flutter/wechat_share",
      "share", mapOf("appId" to "wx0123456789", "webpageUrl" to "https://example.org", "title" to "t")))
  }

  @Test fun oneKeyLoginIsNotAvailableAndLoginResultIsPushed() {
    registerAll(app)
    val channel = "com.elvivan.centerservice/onekey_channel"
    val heard = dartListens(channel)
    // getPhoneInfo answers the unavailable result directly, while loginAuth answers null and
    // delivers that same result as an onLoginAuthResult push.
    assertEquals("ok:{code=-1, result=一键登录不可用}", dartCall(channel, "getPhoneInfo"))
    assertEquals("ok:null", dartCall(channel, "loginAuth"))
    assertEquals(listOf("onLoginAuthResult:{code=-1, result=一键登录不可用}"), heard)
  }

  @Test fun serviceImIsNotAvailable() {
    registerAll(app)
    // openServiceIm answers false rather than an error.
    assertEquals("ok:false", dartCall("com.elvivan.flutter/service_im", "openServiceIm"))
  }

  @Test fun shortcutsArePushedAsDeepLinksAndRemoved() {
    registerAll(app)
    // The uri is a deep link into this package, and the dynamic shortcut's intent must carry it
    // unchanged.
    val uri = "elvivan://${app.packageName}/push?routePath=/ring/MusicRingActivity&isUninstall=1"
    assertEquals("ok:true", dartCall("lib_common/shortcut", "pushShortcuts",
      listOf(mapOf("id" to "short_cut_1", "shortLabel" to "优惠", "uri" to uri))))
    val manager = app.getSystemService(ShortcutManager::class.java)
    assertEquals(uri, manager.dynamicShortcuts.single().intent!!.dataString)
    // a shortcut without its label: the handler's exception reaches the Dart side as an error reply
    assertEquals("error:error", dartCall("lib_common/shortcut", "pushShortcuts", listOf(mapOf("id" to "short_cut_2", "uri" to uri))))
    // removeAllShortcuts clears the dynamic shortcut added above.
    dartCall("lib_common/shortcut", "removeAllShortcuts")
    assertTrue(manager.dynamicShortcuts.isEmpty())
  }
}
