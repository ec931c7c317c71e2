/*
 * Exercises the settings page and the mine-page API manager against a local BackendServer,
 * covering the ring-subscription entry's visibility, the status and orders-switch callbacks, user
 * info refreshes and the unreachable-server paths. Each test starts a fresh server, points
 * RxHttpManager at it and logs in as a device before anything else runs; tearDown stops the
 * server. Answers arrive off the main thread, so waitFor idles the main looper and polls until a
 * value appears.
 */
package com.elvivan.module.basepage.activity

import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.net.RxHttpManager
import app.net.UserSettings
import com.elvivan.lib_common_new.util.SwitchConfigManager
import com.elvivan.module.basepage.util.CSBaseMineApiManager
import com.elvivan.module.basepage.util.LocalFlagMmkvUtil
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import manager.AdManager
import me.charity.core.base.fragment.BaseBindingFragment
import me.charity.core.databinding.CsActivityDefaultBinding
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
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.toObservableResponse
import server.BackendServer

@RunWith(RobolectricTestRunner::class)
class SubscriptionStatusTest {
    /**
     * Minimal host for the settings base page that uses the default binding layout and gives the
     * base its finish view as the unsubscribe entry, so the entry's visibility can be observed.
     */
    class SetUpActivity : BaseSetUpBindingActivity<CsActivityDefaultBinding>() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
            super.onCreate(savedInstanceState)
        }

        /**
         * Made public so the tests can read the view the base shows or hides.
         */
        public override fun getUnsubscribeView(): View = mBinding.finish
    }

    /**
     * Bare fragment whose only role is to be attached to a host and passed to
     * CSBaseMineApiManager.
     */
    class MineFragment : BaseBindingFragment<CsActivityDefaultBinding>()

    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = BackendServer(null).start()
        RxHttpManager.baseUrl = server.baseUrl
        RxHttpManager.init(RuntimeEnvironment.getApplication())
        // Blocking device login; its token is saved through UserSettings before any page or
        // manager call is made.
        val login = RxHttp.postJson("/open/common/user/deviceLogin").toObservableResponse<JsonObject>().blockingFirst()
        UserSettings.saveUserToken(login.get("token").asString)
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Up to 200 rounds of idle, check and a 20 ms sleep, about 4 seconds, before failing; the
     * first non-null value is returned.
     */
    private fun <T> waitFor(what: () -> T?): T {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            what()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun settingsPageHidesUnsubscribeOnceTheServerSaysNoRingSubscription() {
        // the last start remembered a subscription, so the page opens with the entry shown
        LocalFlagMmkvUtil.isSubscribeRing = true
        SwitchConfigManager.isSubscribeSwitchPosition = false
        // Only create() runs first, so the entry shown from the stored flag can be checked before
        // start and resume, after which the server's answer hides it.
        val controller = Robolectric.buildActivity(SetUpActivity::class.java).create()
        val activity = controller.get()
        val unsubscribe = activity.getUnsubscribeView()
        assertEquals(View.VISIBLE, unsubscribe.visibility)
        controller.start().resume()
        waitFor { unsubscribe.takeIf { it.visibility == View.GONE } }
        assertFalse(LocalFlagMmkvUtil.isSubscribeRing)
        // The server's no-subscription answer also leaves goodsType at 0.
        assertEquals(0, activity.goodsType)
    }

    @Test
    fun settingsPageKeepsItsEntryWhenTheServerCannotBeReached() {
        LocalFlagMmkvUtil.isSubscribeRing = true
        SwitchConfigManager.isSubscribeSwitchPosition = false
        val uncaught = mutableListOf<Throwable>()
        // Collects errors RxJava would otherwise send to the thread's uncaught exception handler;
        // an empty list then shows the failed request was handled by the page.
        RxJavaPlugins.setErrorHandler { uncaught += it }
        try {
            server.stop()
            val activity = Robolectric.buildActivity(SetUpActivity::class.java).setup().get()
            // A fixed wait of 25 rounds, about half a second, because success here means no
            // visible change to wait for.
            repeat(25) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
            assertEquals(listOf<Throwable>(), uncaught)
            assertEquals(View.VISIBLE, activity.getUnsubscribeView().visibility)
            assertTrue(LocalFlagMmkvUtil.isSubscribeRing)
        } finally {
            // Reset in finally so the handler does not carry over into other tests in the same
            // process.
            RxJavaPlugins.setErrorHandler(null)
        }
    }

    /**
     * Returns a manager bound to an attached fragment plus a map of its callbacks' answers keyed
     * by "version", "user", "status", "info" and "logout"; a key present with a null value means
     * that callback delivered null.
     */
    private fun mineManager(): Pair<CSBaseMineApiManager, MutableMap<String, String?>> {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = MineFragment()
        // commitNow attaches the fragment synchronously, so it is added before the manager
        // receives it.
        host.supportFragmentManager.beginTransaction().add(fragment, null).commitNow()
        val answers = mutableMapOf<String, String?>()
        val manager = CSBaseMineApiManager(fragment).apply {
            setListener(object : CSBaseMineApiManager.MineListener {
                override fun onVersionInfo(result: String) { answers["version"] = result }
                override fun onUserInfo(result: String?) { answers["user"] = result }
                override fun onSubscribeStatus(result: String) { answers["status"] = result }
                override fun onSubscribeInfo(result: String?) { answers["info"] = result }
                // Stores null, so only the key's presence marks that logout was reported.
                override fun onLogoutSuccess() { answers["logout"] = null }
            })
        }
        return manager to answers
    }

    @Test
    fun minePageGetsTheSubscriptionStatusAndTheOrdersSwitch() {
        val (manager, answers) = mineManager()
        // Both requests are fired together; each answer lands under its own key, so the order they
        // return in does not matter.
        manager.loadSubscribeStatus()
        manager.loadNormalSubscribe()
        val status = JsonParser.parseString(waitFor { answers["status"] }).asJsonObject
        assertFalse(status.get("userRingStatus").asBoolean)
        // no paid order, so the subscription manager entry stays hidden
        assertEquals(false, JsonParser.parseString(waitFor { answers["info"] }).asJsonObject.get("show").asBoolean)
    }

    @Test
    fun minePageHearsEachUserInfoRefresh() {
        val (manager, answers) = mineManager()
        manager.loadUserInfo()
        // The refresh is started from the member service, not the manager; the manager's user
        // callback must still hear it, which is checked by the saved token appearing in the
        // answer.
        AdManager.getMemberService()!!.refreshUserInfo()
        waitFor { answers["user"]?.takeIf { it.contains(UserSettings.loadUserToken()) } }
    }

    @Test
    fun ordersSwitchIsNullWhenTheServerCannotBeReached() {
        val (manager, answers) = mineManager()
        server.stop()
        manager.loadNormalSubscribe()
        // Waits on the key being present rather than on its value, because the expected value is
        // null and waitFor treats null as not yet arrived.
        waitFor { answers.takeIf { "info" in it } }
        assertEquals(null, answers["info"])
    }
}
