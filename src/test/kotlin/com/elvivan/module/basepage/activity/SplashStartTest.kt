package com.elvivan.module.basepage.activity

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.net.RxHttpManager
import app.net.UserSettings
import com.elvivan.lib_common_new.util.SwitchConfigManager
import com.elvivan.lib_login.util.UserInfoManager
import com.elvivan.module.basepage.R
import com.elvivan.module.basepage.util.LocalFlagMmkvUtil
import me.charity.core.databinding.CsActivityDefaultBinding
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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

@RunWith(RobolectricTestRunner::class)
class SplashStartTest {
    /** A host's splash on the binding base: no ad container is laid out, so no splash ad is asked for. */
    class TestSplash : BaseSplashBindingActivity<CsActivityDefaultBinding>() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
            super.onCreate(savedInstanceState)
        }

        override val adContainer: ViewGroup? get() = mBinding.frame
        override val splashContainer: ViewGroup? = null
    }

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = BackendServer(null).start()
        // the setting that points the app at the server: the manifest's BASE_URL
        val info = shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName)
        info.applicationInfo!!.metaData = Bundle().apply { putString("BASE_URL", server.baseUrl) }
        info.versionCode = 2
        RxHttpManager.baseUrl = server.baseUrl
        RxHttpManager.init(app)
        UserSettings.deviceNO = ""
        UserSettings.saveUserToken("")
        UserSettings.isGetOAID = true
        SwitchConfigManager.guideAutoSkipSec = 3
        // the last start's risk answer: screen pay on, uninstall retain off
        SwitchConfigManager.canOpenScreenPay = true
        SwitchConfigManager.canUninstallRetain = false
        SwitchConfigManager.isOnAppStore = false
        SwitchConfigManager.adConfigJsonString = null
        UserInfoManager.userId = 0
        LocalFlagMmkvUtil.currentReloadingBean = null
    }

    @After
    fun tearDown() = server.stop()

    private fun <T> waitFor(what: () -> T?): T {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            what()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    private fun open(accepted: Boolean): TestSplash {
        LocalFlagMmkvUtil.isAcceptAgreement = accepted
        return Robolectric.buildActivity(TestSplash::class.java).setup().get()
    }

    @Test
    fun agreeingStoresTheAcceptanceAndStartsTheApp() {
        val splash = open(accepted = false)
        RxHttpManager.baseUrl = ""
        splash.findViewById<View>(R.id.start_app).performClick()
        assertTrue(LocalFlagMmkvUtil.isAcceptAgreement)
        // the SDK init set the network up from the manifest, and the start-up chain registered the device
        assertEquals(server.baseUrl, RxHttpManager.baseUrl)
        waitFor { UserSettings.deviceNO.takeIf { it.isNotEmpty() } }
    }

    @Test
    fun refusingShowsTheRetainPopupAndItsExitStartsNothing() {
        val splash = open(accepted = false)
        RxHttpManager.baseUrl = ""
        splash.findViewById<View>(R.id.exit_app).performClick()
        val retain = splash.findViewById<TextView>(R.id.user_retain_content)
        assertTrue(retain.text.contains("仅会将您的信息用于提供服务"))
        assertFalse(LocalFlagMmkvUtil.isAcceptAgreement)
        (retain.parent as View).findViewById<View>(R.id.exit_app).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // the process ends 300 ms later; until then nothing was accepted and no SDK was set up
        assertFalse(LocalFlagMmkvUtil.isAcceptAgreement)
        assertEquals("", RxHttpManager.baseUrl)
    }

    @Test
    fun startUpCallsFillTheSwitchesAndTheTouristAndSendANonMemberToThePayPage() {
        open(accepted = true)
        val payPage = waitFor { shadowOf(app).nextStartedActivity }
        assertEquals("splash_page", payPage.getStringExtra("orderFrom"))
        assertTrue(UserSettings.deviceNO.isNotEmpty())
        assertTrue(UserInfoManager.userId > 0)
        assertTrue(UserInfoManager.isTourist)
        assertFalse(UserInfoManager.isMember)
        // switches: the config list, the ad config, the file formats, the store check and the risk checks
        assertEquals(5, SwitchConfigManager.guideAutoSkipSec)
        assertEquals(1, SwitchConfigManager.touristLoginMethod)
        assertTrue(SwitchConfigManager.adConfigJsonString!!.contains("gromoreSplash"))
        // the answers to the calls made after login may still be on their way
        waitFor { SwitchConfigManager.videoExt?.takeIf { it == setOf("mp4") } }
        waitFor { SwitchConfigManager.isOnAppStore.takeIf { it } }
        assertTrue(SwitchConfigManager.canUninstallRetain)
        assertEquals("新年快乐", LocalFlagMmkvUtil.currentReloadingBean!!.title)
        // the session outlives the member service's token: the next request is accepted
        assertTrue(RxHttp.get("/open/common/user/getUserInfo").toObservableResponse<JsonObject>().blockingFirst().get("userId").asLong > 0)
    }

    @Test
    fun anUnreachableServerLeavesNoUserAndSaysSo() {
        server.stop()
        val splash = open(accepted = true)
        waitFor { ShadowToast.getTextOfLatestToast() }
        assertTrue(UserSettings.deviceNO.isEmpty())
        assertEquals(0L, UserInfoManager.userId)
        assertNull(shadowOf(app).nextStartedActivity)
        assertFalse(splash.isFinishing)
    }
}
