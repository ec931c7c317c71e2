/*
 * Drives the login activities against a local BackendServer, which RxHttpManager points at when
 * each test instance is created. Pages are opened through TheRouter routes via open, or through
 * the member service, and are filled in by setting text and clicking views. sendCode has the page
 * request a code, then reads the code the server recorded for the phone. Anything that depends on
 * a network answer is waited for with await. Outcomes are read from the finishing page and its
 * result code, and from UserInfoManager, UserSettings and SwitchConfigManager.
 */
package com.elvivan.lib_login.activity

import android.app.Activity
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import app.net.RxHttpManager
import app.net.UserSettings
import com.blankj.utilcode.util.Utils
import com.elvivan.lib_common_new.util.SwitchConfigManager
import com.elvivan.lib_login.R
import com.elvivan.lib_login.util.UserInfoManager
import com.elvivan.lib_login.widget.dialog.LoginUserAgreementXPopup
import com.google.gson.JsonObject
import com.therouter.TheRouter
import manager.AdManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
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
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LoginPagesTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = BackendServer().start().also { RxHttpManager.baseUrl = it.baseUrl }
    private val phone = "13800138000"

    @After
    fun stop() = server.stop()

    /** Runs the main looper until the network answers have been delivered. */
    private fun <T> await(what: () -> T?): T {
        // Up to 250 rounds of 20 ms, about five seconds; callers use takeIf to turn a false
        // condition into null.
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            what()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    private fun <T : Activity> open(path: String, type: Class<T>): T {
        // Navigating against the application records the start on its shadow. The class check
        // makes sure the route maps to the expected page before the page is built from that same
        // intent.
        TheRouter.build(path).navigation(app)
        val started = shadowOf(app).nextStartedActivity
        assertEquals(type.name, started.component!!.className)
        return Robolectric.buildActivity(type, started).setup().get()
    }

    private fun sendCode(page: CSLoginActivity): String {
        page.mBinding.normalLogin.phoneEdit.setText(phone)
        page.mBinding.normalLogin.getCode.performClick()
        // The code is taken from the server, so the value typed in later is exactly the one it
        // accepts.
        return await { server.smsCode(phone) }
    }

    @Test
    fun smsLoginOnThePageTheMemberServiceOpensAnswersOk() {
        val host = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        var loggedIn: Boolean? = null
        // startToLogin starts CSLoginActivity for a result from the host. The callback fires only
        // when that result is handed back with receiveResult at the end.
        AdManager.getMemberService()!!.startToLogin(host, false) { loggedIn = it }
        val request = shadowOf(host).nextStartedActivityForResult
        assertEquals(CSLoginActivity::class.java.name, request.intent.component!!.className)
        val page = Robolectric.buildActivity(CSLoginActivity::class.java, request.intent).setup().get()
        // no carrier one-key login here: the SMS form is shown
        assertEquals(View.GONE, page.mBinding.onekeyLogin.root.visibility)
        assertEquals(View.VISIBLE, page.mBinding.normalLogin.root.visibility)

        // The flag is cleared first, so the later await can pass only if the login's own risk
        // check sets it.
        SwitchConfigManager.canUninstallRetain = false
        page.mBinding.normalLogin.codeEdit.setText(sendCode(page))
        // the server holds the code before its answer starts the countdown that disables the button
        await { page.mBinding.normalLogin.getCode.takeIf { !it.isEnabled } }
        // Without this tick, clicking login opens the agreement popup instead of logging in.
        page.mBinding.normalLogin.userAgreement.performClick()
        page.mBinding.normalLogin.loginButton.performClick()
        await { page.isFinishing.takeIf { it } }
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
        assertEquals(phone, UserInfoManager.mobile)
        assertFalse(UserInfoManager.isTourist)
        // the login's risk check reads the server's wrapped answer (its rule passes uninstallRetain)
        await { SwitchConfigManager.canUninstallRetain.takeIf { it } }
        // A new request with the saved token returns this phone's user, showing that the session
        // is valid on the server.
        assertEquals(phone, RxHttp.get("/open/common/user/getUserInfo").toObservableResponse<JsonObject>().blockingFirst().get("mobile").asString)

        shadowOf(host).receiveResult(request.intent, shadowOf(page).resultCode, null)
        assertEquals(true, loggedIn)
    }

    @Test
    fun emptyPhoneAndWrongCodeAreRefused() {
        // Starts from a value the page must change, so the await below shows that the switches
        // were loaded.
        SwitchConfigManager.touristLoginMethod = 0
        val page = open("/login/entrance/LoginActivity", CSLoginActivity::class.java)
        // the page loads the white-listed switches (no tourist mode among them: 2)
        await { SwitchConfigManager.touristLoginMethod.takeIf { it == 2 } }
        // With the phone field empty, the click only gives the enter-phone toast.
        page.mBinding.normalLogin.loginButton.performClick()
        assertEquals("请输入手机号", await { ShadowToast.getTextOfLatestToast() })

        // The real code must differ from 0000 so that the wrong-code path is really taken.
        assertNotEquals("0000", sendCode(page))
        page.mBinding.normalLogin.codeEdit.setText("0000")
        page.mBinding.normalLogin.userAgreement.performClick()
        page.mBinding.normalLogin.loginButton.performClick()
        // Waits for this exact text, because the earlier enter-phone toast stays the latest one
        // until the answer arrives.
        assertEquals("验证码错误", await { ShadowToast.getTextOfLatestToast().takeIf { it == "验证码错误" } })
        assertFalse(page.isFinishing)
        // No token was saved for the failed login.
        assertEquals("", UserSettings.loadUserToken())
    }

    @Test
    fun loginWithoutTheAgreementTickedAsksFirst() {
        val page = open("/login/entrance/LoginActivity", CSLoginActivity::class.java)
        page.mBinding.normalLogin.codeEdit.setText(sendCode(page))
        page.mBinding.normalLogin.loginButton.performClick()
        // 300 ms of looper time lets the popup be added to the decor view, where it is found as
        // the single child of its type.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        val decor = page.window.decorView as ViewGroup
        val popup = (0 until decor.childCount).map(decor::getChildAt).filterIsInstance<LoginUserAgreementXPopup>().single()
        assertFalse(page.isFinishing)

        // The popup's start_login button ticks the agreement and carries on with the login.
        popup.findViewById<View>(R.id.start_login).performClick()
        assertTrue(page.mBinding.normalLogin.userAgreement.isSelected)
        await { page.isFinishing.takeIf { it } }
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
    }

    @Test
    fun touristLoginOnTheLoginPage() {
        val page = open("/login/entrance/LoginActivity", CSLoginActivity::class.java)
        page.mBinding.normalLogin.userAgreement.performClick()
        page.mBinding.normalLogin.youkeLogin.performClick()
        await { page.isFinishing.takeIf { it } }
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
        assertTrue(UserInfoManager.isTourist)
        assertTrue(AdManager.getMemberService()!!.getNickname().startsWith("游客"))
    }

    @Test
    fun alternativePageLogsInBySmsAndNeedsBackTwice() {
        val page = Robolectric.buildActivity(YQBLoginActivity::class.java).setup().get()
        // The first back press only shows a toast and keeps the page open.
        page.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertEquals("再按一次退出应用", await { ShadowToast.getTextOfLatestToast() })
        assertFalse(page.isFinishing)

        page.mBinding.phoneEdit.setText(phone)
        page.mBinding.getCode.performClick()
        page.mBinding.codeEdit.setText(await { server.smsCode(phone) })
        page.mBinding.userAgreement.performClick()
        page.mBinding.loginButton.performClick()
        await { page.isFinishing.takeIf { it } }
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
        assertEquals(phone, UserInfoManager.mobile)

        Utils.init(app) // as in a new process: AndroidUtilCode tracks this run's activities
        val again = Robolectric.buildActivity(YQBLoginActivity::class.java).setup().get()
        // Two presses in a row, with no looper time between them, finish the page.
        again.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        again.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertTrue(again.isFinishing)
    }

    @Test
    fun ringPagesLoginRouteOpensTheRingLogin() {
        // This route opens CSRingLoginActivity, whose SMS form sits in ringLoginLayout.
        val page = open("/login/RingNewLoginActivity", CSRingLoginActivity::class.java)
        val form = page.mBinding.ringLoginLayout
        assertEquals(View.VISIBLE, form.root.visibility)
        form.phoneEdit.setText(phone)
        form.getCode.performClick()
        form.codeEdit.setText(await { server.smsCode(phone) })
        form.userAgreement.performClick()
        form.loginButton.performClick()
        await { page.isFinishing.takeIf { it } }
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
        assertEquals(phone, UserInfoManager.mobile)
    }

    @Test
    fun openingThePageLogsOutAndCancellingClosesTheAccount() {
        val members = AdManager.getMemberService()!!
        val page = open("/login/entrance/LoginActivity", CSLoginActivity::class.java)
        // Opening the login page has already cleared any token.
        assertEquals("", UserSettings.loadUserToken())

        members.forceToAutoLogin(page) {}
        val token = await { UserSettings.loadUserToken().takeIf { it.isNotEmpty() } }
        // refreshSession is expected to close the account on the server and log out locally; the
        // await waits for the token to be cleared.
        page.loginManager.refreshSession()
        await { UserSettings.loadUserToken().takeIf { it.isEmpty() } }
        assertFalse(members.isLogin())
        assertEquals("", UserInfoManager.userInfoJsonStr)
        // the server no longer knows the closed account
        UserSettings.saveUserToken(token)
        assertTrue(runCatching { RxHttp.get("/open/common/user/getUserInfo").toObservableResponse<JsonObject>().blockingFirst() }.isFailure)
    }
}
