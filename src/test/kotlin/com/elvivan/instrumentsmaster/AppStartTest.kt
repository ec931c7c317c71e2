package com.elvivan.instrumentsmaster

import android.content.Intent
import app.bridge.ChannelHandler
import io.flutter.plugin.common.MethodChannel
import org.robolectric.RuntimeEnvironment
import com.fendavo.app.keyboard.MainWindow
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
    private val app = RuntimeEnvironment.getApplication() as App

    @Test
    fun applicationRunsTheStartUpCalls() {
        // HostPianoSplashBlocker.install sets the piano module's hide-splash flag
        assertTrue(MMKV.mmkvWithID("CS_LocalFlagManager", MMKV.MULTI_PROCESS_MODE).decodeBool("isHideHotSplash", false))
        assertTrue(TheRouter.isRouterPath("/piano/MainWindow"))
    }

    @Test
    fun launcherIsTheFlutterMainActivity() {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(MainActivity::class.java.name, launch.component!!.className)
        val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        var answer: Any? = null
        MethodChannel(activity.flutterEngine.dartExecutor.dartMessenger, ChannelHandler.channelName)
            .invokeMethod("getChannel", null, object : MethodChannel.Result {
                override fun success(result: Any?) { answer = result }
                override fun error(code: String, message: String?, details: Any?) { answer = "error:$code" }
                override fun notImplemented() { answer = "notImplemented" }
            })
        assertEquals("default", answer) // no CHANNEL meta-data, VasDolly or Hume channel here
    }

    @Test
    fun routeOpensItsActivityWithExtras() {
        TheRouter.build("/piano/MainWindow").withString("PATH", "/tmp/song.mid").navigation(app)
        val started: Intent = shadowOf(app).nextStartedActivity
        assertEquals(MainWindow::class.java.name, started.component!!.className)
        assertEquals("/tmp/song.mid", started.getStringExtra("PATH"))
    }
}
