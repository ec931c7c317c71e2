/*
 * Boots the real App under Robolectric and checks its start-up work and the Flutter launcher
 * activity. Some tests build MainActivity and call it over method channels through dartCall, which
 * plays the Dart side on the activity's own engine. Others navigate TheRouter routes against the
 * application and read the started intent from its shadow. The MMKV flag and the route
 * registration must already be in place once the application exists, before any test body runs.
 */
package com.elvivan.instrumentsmaster

import android.content.Intent
import app.bridge.ChannelHandler
import io.flutter.plugin.common.MethodChannel
import org.robolectric.RuntimeEnvironment
import com.fendavo.app.keyboard.MainWindow
import me.charity.wx.h5pay.WeixinPayWebViewActivity
import com.tencent.mmkv.MMKV
import com.therouter.TheRouter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    /**
     * Robolectric creates the application class named in the manifest, so this cast fails if that
     * class is not App.
     */
    private val app = RuntimeEnvironment.getApplication() as App

    @Test
    fun applicationRunsTheStartUpCalls() {
        // HostPianoSplashBlocker.install sets the piano module's hide-splash flag
        assertTrue(MMKV.mmkvWithID("CS_LocalFlagManager", MMKV.MULTI_PROCESS_MODE).decodeBool("isHideHotSplash", false))
        assertTrue(TheRouter.isRouterPath("/piano/MainWindow"))
    }

    @Test
    fun launcherIsTheFlutterMainActivity() {
        // The launch intent comes from the package manager, so this also checks the manifest's
        // launcher filter.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(MainActivity::class.java.name, launch.component!!.className)
        val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        // no CHANNEL meta-data, VasDolly or Hume channel here
        assertEquals("ok:default", dartCall(activity, ChannelHandler.channelName, "getChannel"))
    }

    /** What the Dart side receives back on the launcher's engine: "ok:<value>", "error:<code>" or "notImplemented". */
    private fun dartCall(activity: MainActivity, channel: String, method: String, args: Any? = null): String? {
        // answer is read as soon as invokeMethod returns, so a handler that replies later leaves
        // it null.
        var answer: String? = null
        MethodChannel(activity.flutterEngine.dartExecutor.dartMessenger, channel).invokeMethod(method, args,
            object : MethodChannel.Result {
                override fun success(result: Any?) { answer = "ok:$result" }
                override fun error(code: String, message: String?, details: Any?) { answer = "error:$code" }
                override fun notImplemented() { answer = "notImplemented" }
            })
        return answer
    }

    @Test
    fun dartSideOpensThePianoThroughTheLauncher() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals("ok:true", dartCall(activity, MainActivity.PIANO_CHANNEL, "openSimulator"))
        assertEquals(MainWindow::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // An empty midiUrl is answered with success(false), not with an error.
        assertEquals("ok:false", dartCall(activity, MainActivity.PIANO_CHANNEL, "startPianoTilesFromUrl", mapOf("midiUrl" to "")))
    }

    @Test
    fun routeOpensItsActivityWithExtras() {
        TheRouter.build("/piano/MainWindow").withString("PATH", "/tmp/song.mid").navigation(app)
        val started: Intent = shadowOf(app).nextStartedActivity
        assertEquals(MainWindow::class.java.name, started.component!!.className)
        assertEquals("/tmp/song.mid", started.getStringExtra("PATH"))
    }

    @Test
    fun launcherIsTheComponentActivityThatWechatH5PayNeeds() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val channel = "com.elvivan.flutter/wechat_pay"
        // A call with no arguments still succeeds; the result is a map with resultCode -1 and a
        // message, not an error.
        assertEquals("ok:{resultCode=-1, message=mwebUrl 为空}", dartCall(activity, channel, "h5Pay"))
        dartCall(activity, channel, "h5Pay", mapOf("mwebUrl" to "https://pay.example.org/mweb?id=1"))
        // With a non-empty mwebUrl, the handler has the launcher itself start the pay web page for
        // a result.
        val page = shadowOf(activity).nextStartedActivityForResult.intent.component!!.className
        assertEquals(WeixinPayWebViewActivity::class.java.name, page)
    }
}
