/*
 * Exercises the ringtone pages against a local BackendServer. Each test starts a fresh server,
 * points RxHttpManager at it, stores a device-login token and opens its page through the page's
 * TheRouter route. The pages are driven through the Robolectric shadow of BridgeWebView: its last
 * loaded URL and last evaluated script show what the native side did. waitFor keeps idling the
 * main looper until network replies arrive. The last tests cover the download service, which posts
 * an EventBus message when it is done, and the Flutter channel handler that opens the music page.
 */
package com.elvivan.module.ringring

import android.app.Activity
import android.content.Intent
import android.os.Looper
import app.event.EventMessage
import app.net.RxHttpManager
import app.net.UserSettings
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.Utils
import com.elvivan.cusrep.strAEncrypt
import com.elvivan.flutter_bridge.RingNativeChannelHandler
import com.elvivan.lib_common_new.util.StoragePaths
import com.elvivan.lib_login.activity.CSLoginActivity
import com.elvivan.lib_login.util.UserInfoManager
import com.elvivan.module.basepage.util.LocalFlagMmkvUtil
import com.elvivan.module.ringring.activity.CSMusicRingActivity
import com.elvivan.module.ringring.activity.CSPublicModuleActivity
import com.elvivan.module.ringring.activity.CSRingBusinessActivity
import com.elvivan.module.ringring.activity.CSTelbeToActivity
import com.elvivan.module.ringring.service.RingDownloadService
import com.elvivan.module.ringring.widget.dialog.CSRingXpopup
import com.github.lzyzsd.jsbridge.BridgeWebView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.therouter.TheRouter
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.toObservableResponse
import server.BackendServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
class RingPagesTest {
    private lateinit var server: BackendServer
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        Utils.init(app) // AndroidUtilCode keeps the first test's application otherwise
        server = BackendServer(null).start()
        RxHttpManager.baseUrl = server.baseUrl
        RxHttpManager.init(app)
        // The token from a blocking device login is saved so that the pages and the order queries
        // below run as a logged-in device; the mobile number set next is the one the getAppInfo
        // reply must contain.
        val login = RxHttp.postJson("/open/common/user/deviceLogin").toObservableResponse<JsonObject>().blockingFirst()
        UserSettings.saveUserToken(login.get("token").asString)
        UserInfoManager.mobile = "13800000000"
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Polls at most 250 times, idling the main looper and then sleeping 20 ms, so the wait lasts
     * about 5 seconds; it returns the first non-null value.
     */
    private fun <T> waitFor(what: () -> T?): T {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            what()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    /** Opens the page through its route, as the app does, with the route's extras. */
    private fun <A : Activity> open(route: String, page: Class<A>, vararg extras: Pair<String, String>): A {
        // The intent that TheRouter started on the application is checked for the expected class,
        // then handed to Robolectric, so the page is created with the route's extras.
        val navigator = TheRouter.build(route)
        extras.forEach { navigator.withString(it.first, it.second) }
        navigator.navigation(app)
        val started: Intent = shadowOf(app).nextStartedActivity
        assertEquals(page.name, started.component!!.className)
        return Robolectric.buildActivity(page, started).setup().get()
    }

    /**
     * The last loaded URL must equal url exactly, so a page that loads any other address makes
     * waitFor time out.
     */
    private fun loaded(page: Activity, url: String): BridgeWebView {
        val web = page.findViewById<BridgeWebView>(R.id.webView)
        waitFor { shadowOf(web).lastLoadedUrl?.takeIf { it == url } }
        return web
    }

    /** The page's script calls a native handler through the bridge. */
    private fun js(web: BridgeWebView, handler: String, data: String) {
        // The method send(String, String, String) is invoked by reflection on the interface
        // registered under JS_INTERFACE, the way page script would call it; idling afterwards lets
        // the handler's answer run.
        val bridge = shadowOf(web).getJavascriptInterface(BridgeWebView.JS_INTERFACE)
        bridge.javaClass.getMethod("send", String::class.java, String::class.java, String::class.java)
            .apply { isAccessible = true }.invoke(bridge, handler, data, null)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Returns text once ShadowToast has recorded a toast with that text; if none appears, the
     * waitFor timeout fails the test.
     */
    private fun toast(text: String) = waitFor { text.takeIf { ShadowToast.showedToast(it) } }

    @Test
    fun subscribePageAsksForLoginWithoutAUser() {
        // With no mobile number, the page must start CSLoginActivity for a result with type 2 and
        // load no URL.
        UserInfoManager.mobile = null
        val page = open("/ring/TelbeToActivity", CSTelbeToActivity::class.java)
        val login = shadowOf(page).nextStartedActivityForResult.intent
        assertEquals(CSLoginActivity::class.java.name, login.component!!.className)
        assertEquals(2, login.getIntExtra("type", 0))
        assertEquals(null, shadowOf(page.findViewById<BridgeWebView>(R.id.webView)).lastLoadedUrl)
    }

    @Test
    fun subscribePageLoadsTheCarrierPageAndAnswersItsAppInfo() {
        val page = open("/ring/TelbeToActivity", CSTelbeToActivity::class.java)
        val web = loaded(page, "${server.baseUrl}/ring/carrier.html")
        js(web, "getAppInfo", "")
        val answer = shadowOf(web).lastEvaluatedJavascript
        assertTrue(answer, answer.contains("getAppInfoCallback") && answer.contains("13800000000") && answer.contains("device_no"))
    }

    @Test
    fun subscribePageGivesItsTokenOnlyToPagesOnItsOwnHost() {
        val page = open("/ring/TelbeToActivity", CSTelbeToActivity::class.java)
        val web = loaded(page, "${server.baseUrl}/ring/carrier.html")
        val bridge = shadowOf(web).getJavascriptInterface("jsFunction")
        // Reports url as the page that started, then asks the jsFunction interface for the token,
        // as page script would.
        fun tokenOn(url: String): String {
            shadowOf(web).webViewClient.onPageStarted(web, url, null)
            return bridge.javaClass.getMethod("getToken", String::class.java).invoke(bridge, "") as String
        }
        assertTrue(tokenOn("${server.baseUrl}/ring/carrier.html").isNotEmpty())
        // The client must claim the foreign URL, and the address the view then loaded last must
        // get an empty token.
        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "http://other.example/page"))
        assertEquals("", tokenOn(shadowOf(web).lastLoadedUrl))
    }

    @Test
    fun orderingASubscriptionStaysUnpaid() {
        val page = open("/ring/TelbeToActivity", CSTelbeToActivity::class.java)
        val web = loaded(page, "${server.baseUrl}/ring/carrier.html")
        js(web, "getOrderNumber", "")
        // The order number is matched as NO plus digits right after the orderNumberCallBack call
        // in the last script; for example, orderNumberCallBack"]("NO123 gives NO123.
        val orderNo = waitFor { Regex("orderNumberCallBack\"]\\(\"(NO\\d+)").find(shadowOf(web).lastEvaluatedJavascript ?: "")?.groupValues?.get(1) }
        val status = RxHttp.get("/open/common/order/get/status/$orderNo").toObservableResponse<JsonObject>().blockingFirst()
        assertEquals("unpaid", status.get("payStatus").asString)

        // The handler shows a toast instead of paying, so the order stays unpaid, and back must
        // cancel the page and leave isSubscribeRing unset.
        js(web, "gotoAliPay", "alipays://platformapi/startapp?orderNo=$orderNo")
        toast("请先安装支付宝")
        page.onBackPressed()
        assertTrue(page.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(page).resultCode)
        assertFalse(LocalFlagMmkvUtil.isSubscribeRing)
    }

    @Test
    fun ringtoneDownloadLandsInTheTempFolderAndAFailedOneSaysSo() {
        val page = open("/ring/TelbeToActivity", CSTelbeToActivity::class.java)
        val web = loaded(page, "${server.baseUrl}/ring/carrier.html")
        // Type 3 saves into the temp folder; the saved copy is recognised by content that starts
        // with its file name.
        js(web, "startDownloadRingtone", """{"url":"${server.baseUrl}/ring/ring.mp3","type":3}""")
        toast("下载成功")
        assertTrue(File(StoragePaths.getTempFileDir(), "ring.mp3").readText().startsWith("ring.mp3"))

        // The cleared toast record means the next wait can only succeed on a toast from the second
        // download.
        ShadowToast.reset()
        js(web, "startDownloadRingtone", """{"url":"${server.baseUrl}/ring/gone.mp3","type":3}""")
        toast("下载失败")
    }

    @Test
    fun subscribePageFetchesAnApkOnlyForAPageOnItsOwnHost() {
        val page = open("/ring/TelbeToActivity", CSTelbeToActivity::class.java)
        val web = loaded(page, "${server.baseUrl}/ring/carrier.html")
        // The first type-4 request comes while a foreign page is reported as started; only the
        // second, from the own host, may succeed, and no failure toast may appear.
        shadowOf(web).webViewClient.onPageStarted(web, "http://other.example/page", null)
        js(web, "startDownloadRingtone", """{"url":"${server.baseUrl}/ring/gone.apk","type":4}""")
        shadowOf(web).webViewClient.onPageStarted(web, "${server.baseUrl}/ring/carrier.html", null)
        js(web, "startDownloadRingtone", """{"url":"${server.baseUrl}/ring/helper.apk","type":4}""")
        toast("下载成功")
        assertFalse(ShadowToast.showedToast("下载失败"))
    }

    @Test
    fun musicPageLoadsItsMusicUrl() {
        // The musicUrl extra is passed through strAEncrypt; the page must load the address without
        // its query, and song 42 must come back JSON-escaped in getAppInfo's reply.
        val musicUrl = strAEncrypt("${server.baseUrl}/ring/carrier.html?song=42")
        val page = open("/ring/MusicRingActivity", CSMusicRingActivity::class.java, "musicUrl" to musicUrl)
        val web = loaded(page, "${server.baseUrl}/ring/carrier.html")
        js(web, "getAppInfo", "")
        assertTrue(shadowOf(web).lastEvaluatedJavascript.contains("\\\"song\\\":\\\"42\\\""))
    }

    @Test
    fun businessPageOffersItsRingPopupAndItsGoodsOrderStaysUnpaid() {
        val page = open("/ring/RingBusinessActivity", CSRingBusinessActivity::class.java, "imageUrl" to "${server.baseUrl}/ring/wallpaper.jpg", "goodsId" to "101")
        loaded(page, "${server.baseUrl}/ring/carrier.html")
        // Back shows CSRingXpopup instead of closing the page; a click on its image places an
        // order for goods 101, which is polled for because it arrives asynchronously.
        page.onBackPressed()
        val popup = waitFor { findPopup(page) }
        assertTrue(popup.isShow())
        popup.findViewById<android.view.View>(R.id.image).performClick()
        val orders = waitFor {
            RxHttp.get("/open/common/order/show/subscribe").toObservableResponse<JsonObject>().blockingFirst().getAsJsonArray("orders").takeIf { it.size() > 0 }
        }
        assertEquals("101", orders[0].asJsonObject.get("goodsId").asString)
        assertEquals("unpaid", orders[0].asJsonObject.get("payStatus").asString)
        assertFalse(page.isFinishing)
    }

    /**
     * Returns null until the popup is a direct child of the decor view, which suits waitFor.
     */
    private fun findPopup(page: Activity): CSRingXpopup? {
        val decor = page.window.decorView as android.view.ViewGroup
        return (0 until decor.childCount).map { decor.getChildAt(it) }.filterIsInstance<CSRingXpopup>().firstOrNull()
    }

    @Test
    fun publicPageLoadsItsSceneMaterialDownloadsItAndHandsOtherLinksOn() {
        val page = open("/ring/CSPublicModuleActivity", CSPublicModuleActivity::class.java)
        val web = loaded(page, "${server.baseUrl}/ring/module.html")
        // A relative URL with fileType 3 must end up in the app files folder as an export_….mp3
        // file with the server's ring.mp3 content.
        js(web, "startDownloadMaterial", """{"url":"/ring/ring.mp3","fileType":3}""")
        waitFor { File(StoragePaths.getAppFilesPrefix()).listFiles { f -> f.name.startsWith("export_") && f.name.endsWith(".mp3") }?.firstOrNull { it.readText().startsWith("ring.mp3") } }

        // A non-web scheme is claimed and passed on as a started activity whose data is that URI.
        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "weixin://dl/business"))
        assertEquals("weixin://dl/business", shadowOf(app).nextStartedActivity.dataString)
    }

    @Test
    fun publicPageGivesTheClipboardOnlyToPagesOnItsOwnHost() {
        ClipboardUtils.copyText("copied text")
        val page = open("/ring/CSPublicModuleActivity", CSPublicModuleActivity::class.java)
        val web = loaded(page, "${server.baseUrl}/ring/module.html")
        val bridge = shadowOf(web).getJavascriptInterface("jsFunction")
        fun clipboardOn(url: String): String {
            shadowOf(web).webViewClient.onPageStarted(web, url, null)
            return bridge.javaClass.getMethod("getClipboardData").invoke(bridge) as String
        }
        assertEquals("copied text", clipboardOn("${server.baseUrl}/ring/module.html"))
        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "http://other.example/page"))
        assertEquals("", clipboardOn(shadowOf(web).lastLoadedUrl))
    }

    /**
     * Collects the eventCode of every EventMessage posted while it is registered.
     */
    class FinishEvents {
        val codes = mutableListOf<String>()
        @Subscribe
        fun on(event: EventMessage) { codes += event.eventCode }
    }

    @Test
    fun downloadServiceHandsTheApkToTheInstallerAndPostsItsFinish() {
        val events = FinishEvents().also { EventBus.getDefault().register(it) }
        RingDownloadService.start("${server.baseUrl}/ring/helper.apk")
        val intent = shadowOf(app).nextStartedService
        // The recorded start intent is used to build the service, and the test runs onCreate and
        // one onStartCommand itself.
        Robolectric.buildService(RingDownloadService::class.java, intent).create().startCommand(0, 1)
        waitFor { events.codes.takeIf { "eventRingdownloadFinish" in it } }
        EventBus.getDefault().unregister(events)
        assertTrue(File(StoragePaths.getAppFilesPrefix(), "helper.apk").isFile)
        // The downloaded APK must be offered through an activity intent with the package-archive
        // MIME type.
        val install = shadowOf(app).nextStartedActivity
        assertEquals("application/vnd.android.package-archive", install.type)
    }

    @Test
    fun ringChannelOpensThePageWithItsArguments() {
        // The integer goodsId 101 must reach the page as the string extra "101".
        RingNativeChannelHandler(app).onMethodCall(MethodCall("openMusicRing", mapOf("musicUrl" to "abc", "goodsId" to 101)), object : MethodChannel.Result {
            override fun success(result: Any?) {}
            override fun error(code: String, message: String?, details: Any?) {}
            override fun notImplemented() {}
        })
        val started = shadowOf(app).nextStartedActivity
        assertEquals(CSMusicRingActivity::class.java.name, started.component!!.className)
        assertEquals("abc", started.getStringExtra("musicUrl"))
        assertEquals("101", started.getStringExtra("goodsId"))
    }
}
