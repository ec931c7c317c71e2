/*
 * Exercises the login module under Robolectric against a local BackendServer whose base URL is
 * handed to RxHttpManager as the test instance is built, so each request in a test reaches that
 * server. The tests cover four paths: the WeChat bind attempt when WeChat is absent, the WeChat
 * entry activity passing an auth code to the waiting LoginCallback, code login through the member
 * service, and a tourist binding a phone in the popup. Asynchronous results are polled with await,
 * which drains the main looper between checks, and the server is stopped after each test.
 */
package com.elvivan.lib_login.util

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import app.auth.LoginCallback
import app.net.RxHttpManager
import auth.WXAuthHandler
import callback.ResultCallback
import com.elvivan.lib_login.activity.CSLoginActivity
import com.elvivan.lib_login.widget.dialog.CSMobileLoginXPopup
import com.tencent.mm.opensdk.modelmsg.SendAuth
import manager.AdManager
import me.charity.wx.activity.WXEntryActivity
import model.LoginResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.BackendServer
import wxapi.WXApiHolder

@RunWith(RobolectricTestRunner::class)
class WechatAndBindPhoneTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = BackendServer().start().also { RxHttpManager.baseUrl = it.baseUrl }
    /**
     * The !! makes every test fail at construction if AdManager has no member service.
     */
    private val members = AdManager.getMemberService()!!

    @After
    fun stop() = server.stop()

    /**
     * Polls up to 250 times, idling the main looper first so posted callbacks run, then sleeping
     * 20 ms. It gives up after roughly 5 seconds (250 × 20 ms plus looper time) with an
     * AssertionError. A null answer means "not yet", so what must return non-null only once its
     * condition holds.
     */
    private fun <T> await(what: () -> T?): T {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            what()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun wechatLoginAsksTheSdkAndShowsThatWechatIsNotInstalled() {
        // The configured app id must be "wx" followed by exactly 16 lowercase hex digits;
        // "wx0123456789abcdef" matches, while the shorter id registered in the next test would
        // not.
        assertTrue(AdManager.getAppServiceProvider()!!.getConfig().wxAppId!!.matches(Regex("wx[0-9a-f]{16}")))
        val page = Robolectric.buildActivity(CSLoginActivity::class.java).setup().get()
        var bound: Boolean? = null
        members.bindWechat(page) { bound = it }
        // bound is read straight after the call without waiting, so bindWechat must answer false
        // synchronously here.
        assertEquals(false, bound)
        // Read through await because the toast may be posted rather than shown at once.
        assertEquals("未安装微信", await { ShadowToast.getTextOfLatestToast() })
    }

    @Test
    fun wechatEntryHandsTheAuthCodeToTheWaitingLogin() {
        // Registered before WXEntryActivity is built, with the same appid that the content string
        // below names.
        WXApiHolder.register(app, "wx0123456789")
        var code: String? = null
        // The entry activity delivers into this static slot, and the auth code arrives as
        // onSuccess's openId argument, as the assertion on code shows.
        WXAuthHandler.pendingCallback = object : LoginCallback {
            override fun onSuccess(openId: String?) { code = openId }
            override fun onFailure(code: Int, message: String?) {}
            override fun onCancel() {}
        }
        // the intent WeChat sends back after the user agreed
        val content = "weixin://sendresp?appid=wx0123456789"
        // SendAuth.Resp writes its fields into the bundle; errCode 0 with code "auth-1" is the
        // answer of a granted authorisation.
        val extras = Bundle().also { SendAuth.Resp().apply { this.code = "auth-1"; errCode = 0 }.toBundle(it) }
        // content is used twice, as its own extra and as an argument to the call that fills
        // _mmessage_checksum, so changing one means changing both.
        val intent = Intent(app, WXEntryActivity::class.java).putExtras(extras)
            .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
            .putExtra("_mmessage_content", content)
            .putExtra("_mmessage_sdkVersion", 0x28000000)
            .putExtra("_mmessage_appPackage", "com.tencent.mm")
            .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, 0x28000000, "com.tencent.mm"))
            .putExtra("_wxapi_command_type", 1)
        // setup() runs onCreate, and code is asserted right after without waiting, so the intent
        // must be handled synchronously during setup.
        val entry = Robolectric.buildActivity(WXEntryActivity::class.java, intent).setup().get()
        assertEquals("auth-1", code)
        // The entry page must finish itself once it has handed on the code.
        assertTrue(entry.isFinishing)
    }

    @Test
    fun wechatCodeLogsInThroughWxSingleAuth() {
        val page = Robolectric.buildActivity(CSLoginActivity::class.java).setup().get()
        var ok: Boolean? = null
        // ok stays null until one branch runs, which is what lets await poll it.
        members.loginWithCode(page, "auth-2", object : ResultCallback<LoginResult> {
            override fun onSuccess(result: LoginResult) { ok = true }
            override fun onError(error: Throwable) { ok = false }
        })
        assertTrue(await { ok })
        // The stored open id is the code with a "wx_" prefix: "auth-2" becomes "wx_auth-2".
        assertEquals("wx_auth-2", UserInfoManager.wxOpenId)
        assertEquals(UserInfoManager.LOGIN_TYPE_4, UserInfoManager.userLoginType)
        assertTrue(members.isLogin())
    }

    @Test
    fun touristBindsAPhoneInThePopup() {
        // A plain ComponentActivity is enough as host, since the popup is looked up in its decor
        // view.
        val host = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        members.forceToAutoLogin(host) {}
        // The login callback is empty, so a non-empty nickname is the sign that the tourist login
        // has finished.
        await { members.getNickname().takeIf { it.isNotEmpty() } }
        var bound: Boolean? = null
        assertTrue(members.isNeedToBindPhone(host) { bound = it })
        val decor = host.window.decorView as ViewGroup
        // single() fails both if the popup is missing and if it was shown twice.
        val popup = (0 until decor.childCount).map(decor::getChildAt).filterIsInstance<CSMobileLoginXPopup>().single()
        val form = popup.bindingLazy.value.xpopupNormalLoginLayout
        assertEquals("为确保会员权益归属 \n请绑定手机号", form.loginTitle.text.toString())

        // Order matters: the SMS code can be read from the server only after sendSmsCode has
        // requested one, and the agreement is ticked before the login tap.
        form.mobileInput.setText("13900139000")
        form.sendSmsCode.performClick()
        form.smsCodeInput.setText(await { server.smsCode("13900139000") })
        form.userAgreement.performClick()
        form.mobileLogin.performClick()
        assertEquals(true, await { bound })
        // After a successful bind the popup closes, the phone is stored, and a second check
        // reports that no binding is needed.
        assertFalse(popup.isShow())
        assertEquals("13900139000", members.getPhone())
        assertFalse(members.isNeedToBindPhone(host, null))
    }
}
