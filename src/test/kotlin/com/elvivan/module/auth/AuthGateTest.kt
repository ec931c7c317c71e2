/*
 * Tests the member service's makeAuthBeforeUse and the AdFunctionHelper gates end to end. start
 * writes auth.json into a temporary folder, starts BackendServer over it, logs in a device user
 * and favourites resource 1001, so each test begins with a known member flag, point balance and
 * rule set. Outcomes reach the test through listener, which logs each DownloadListener callback as
 * a word in events, and through balances read back with points(). Popups are found by walking the
 * decor view tree, and asynchronous steps are polled with waitFor.
 */
package com.elvivan.module.auth

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import app.net.RxHttpManager
import app.net.UserSettings
import bean.IntegralInfoBean
import callback.DownloadListener
import callback.ResultCallback
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elvivan.lib_common_new.bean.ReloadingBean
import com.elvivan.lib_login.util.UserInfoManager
import com.elvivan.module.auth.activity.CSSetCallShowPayActivity
import com.elvivan.module.auth.activity.CSSetCallShowVIPRemindActivity
import com.elvivan.lib_vip.activity.CSVIPCenterActivity
import com.elvivan.module.auth.widget.dialog.CSAuthFailedXpopup
import com.elvivan.module.auth.widget.dialog.CSVIPOpenRewardAdvXPopup
import com.elvivan.module.common.utils.AdFunctionHelper
import com.fendavo.app.sheetmusic.detail.SheetMusicDetailActivity
import com.fendavo.app.sheetmusic.favorite.MyFavoriteSheetMusicActivity
import com.google.gson.JsonObject
import manager.AdManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.toObservableResponse
import server.BackendServer

/**
 * The entitlement check through the member service and AdFunctionHelper, against the backend
 * stand-in whose auth.json (written per test) sets the new user's member flag and points and the
 * function rules.
 */
@RunWith(RobolectricTestRunner::class)
class AuthGateTest {
    @get:Rule
    val dir = TemporaryFolder()
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: BackendServer
    private val events = ArrayList<String>()
    /**
     * Each callback is logged under the outcome word the tests compare against: onPause as "pass",
     * onResume as "cancel", onStop as "refused", onInfo as "recommend" plus the package id.
     */
    private val listener = object : DownloadListener {
        override fun onPause() { events.add("pass") }
        override fun onResume() { events.add("cancel") }
        override fun onStop() { events.add("refused") }
        override fun onInfo(info: IntegralInfoBean) { events.add("recommend ${info.id}") }
    }

    /**
     * rules are raw JSON objects joined with ", " into the functions array, empty when none are
     * given; start(false, 50, r) writes memberFlag false, integral 50 and functions [r]. Each test
     * must call it first, since server is lateinit and stop() reads it.
     */
    private fun start(member: Boolean, points: Int, vararg rules: String) {
        dir.newFile("auth.json").writeText("""{"newUser": {"memberFlag": $member, "integral": $points},
            "functions": [${rules.joinToString()}]}""")
        server = BackendServer(dir.root).start()
        RxHttpManager.baseUrl = server.baseUrl
        RxHttpManager.init(app)
        val login = RxHttp.postJson("/open/common/user/deviceLogin").toObservableResponse<JsonObject>().blockingFirst()
        UserSettings.saveUserToken(login.get("token").asString)
        // The favourite gives the favourites list one row for tapFavourite.
        RxHttp.postJson("/open/common/notation/favorite").add("resourceId", 1001L).toObservableResponse<JsonObject>().blockingFirst()
    }

    @After
    fun stop() = server.stop()

    /**
     * Used where nothing should happen: about 30 rounds of 20 ms give posted work time to run
     * before absence is asserted.
     */
    private fun idle(times: Int = 30) = repeat(times) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }

    /**
     * Polls up to 500 times at 20 ms, about 10 seconds, longer than the other test files' waits.
     */
    private fun <T> waitFor(what: () -> T?): T {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            what()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    private fun points() = RxHttp.get("/open/common/user/getUserInfo").toObservableResponse<JsonObject>().blockingFirst().get("integral").asInt

    private fun host(): MyFavoriteSheetMusicActivity = Robolectric.buildActivity(MyFavoriteSheetMusicActivity::class.java).setup().get()

    /**
     * Only the activity, function id, label, listener and material id are set; the other arguments
     * are null.
     */
    private fun check(activity: Activity, functionId: Long, materialId: String? = null) =
        AdManager.getMemberService()!!.makeAuthBeforeUse(activity, functionId, "功能", null, listener, null, materialId, null, null)

    private inline fun <reified T : View> Activity.popup(): T? = find(window.decorView, T::class.java)

    /**
     * Depth-first search that returns the first view of the type, starting with the view itself.
     */
    private fun <T : View> find(view: View, type: Class<T>): T? = if (type.isInstance(view)) type.cast(view)
        else (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), type) } }

    /** The stand-in's reward video (placement from the manifest) is shown over the page: close it before its reward. */
    private fun closeVideo(activity: Activity) =
        waitFor { ArrayList<View>().also { activity.window.decorView.findViewsWithText(it, "Close", View.FIND_VIEWS_WITH_TEXT) }.firstOrNull() }.performClick()

    private fun tapFavourite(activity: MyFavoriteSheetMusicActivity) =
        // the list shows its empty view until the favourites arrive
        waitFor { activity.mBinding.favoriteRecyclerView.findViewHolderForAdapterPosition(0)?.takeIf { it.itemViewType != BaseQuickAdapter.EMPTY_VIEW } }.itemView.performClick()

    @Test
    fun codeZeroLetsAMemberOpenTheFavouriteDetail() {
        // A member with no points passes the check, so tapping the favourite opens its detail
        // page.
        start(member = true, points = 0)
        val activity = host()
        tapFavourite(activity)
        val started = waitFor { shadowOf(app).nextStartedActivity }
        assertEquals(SheetMusicDetailActivity::class.java.name, started.component!!.className)
    }

    @Test
    fun refusedNonMemberGetsTheFailurePopupWhoseImageOpensItsRoute() {
        start(member = false, points = 0)
        val activity = host()
        tapFavourite(activity)
        val popup = waitFor { activity.popup<CSAuthFailedXpopup>() }
        // The refusal starts no activity until the popup's image is tapped.
        assertNull(shadowOf(app).nextStartedActivity)
        popup.findViewById<View>(R.id.image).performClick()
        val started = waitFor { shadowOf(activity).nextStartedActivity }
        assertEquals(CSVIPCenterActivity::class.java.name, started.component!!.className)
        // The VIP centre is opened with functionId 2165 for the refused function.
        assertEquals(2165L, started.getLongExtra("functionId", 0))
        shadowOf(activity).receiveResult(started, Activity.RESULT_CANCELED, null)
        // A cancelled result from the VIP page starts nothing further.
        assertNull(shadowOf(app).nextStartedActivity)
        // the piano code's member check answers from the server's user too: no member
        var granted: Boolean? = null
        AdFunctionHelper.requestAuth(activity) { granted = it }
        assertEquals(false, waitFor { granted })
    }

    @Test
    fun pianoGate2172ExchangesTheFunctionWithHeldPoints() {
        // 50 held points minus the rule's 20 leaves 30 after the first pass.
        start(member = false, points = 50, """{"functionId": "2172", "unlock": "integral", "useIntegral": true, "integralAmount": 20}""")
        val activity = host()
        AdFunctionHelper.startFunctionAd(activity, 2172L, "学习模式", "开始弹奏", listener)
        waitFor { events.takeIf { it.isNotEmpty() } }
        assertEquals(listOf("pass"), events)
        assertEquals(30, points())
        check(activity, 2172L)
        waitFor { events.takeIf { it.size == 2 } }
        // The second check adds an event but the balance stays 30, so the already exchanged
        // function is not charged again.
        assertEquals(30, points())
    }

    @Test
    fun materialCodeSpendsHeldPointsOnTheMaterial() {
        // Spending the rule's 30 from 50 held points leaves 20.
        start(member = false, points = 50, """{"functionId": "3001", "unlock": "material", "useIntegral": true, "integralAmount": 30}""")
        check(host(), 3001L, materialId = "5001")
        waitFor { events.takeIf { it.isNotEmpty() } }
        assertEquals(listOf("pass"), events)
        assertEquals(20, points())
    }

    @Test
    fun tooFewPointsGetThePointsRecommendation() {
        // 10 points is below the rule's 30, so package 302 is recommended and nothing is spent.
        start(member = false, points = 10, """{"functionId": "3001", "unlock": "material", "useIntegral": true, "integralAmount": 30}""")
        check(host(), 3001L, materialId = "5001")
        waitFor { events.takeIf { it.isNotEmpty() } }
        assertEquals(listOf("recommend 302"), events)
        assertEquals(10, points())
    }

    @Test
    fun materialCodeWithAdsShowsTheRewardPopupAndNoUnverifiedAdPasses() {
        start(member = false, points = 0, """{"functionId": "3002", "unlock": "material", "useAds": true}""")
        val activity = host()
        check(activity, 3002L)
        val popup = waitFor { activity.popup<CSVIPOpenRewardAdvXPopup>() }
        // The left button starts the reward video; the right one, tapped later, reports "cancel".
        popup.findViewById<View>(R.id.left_button).performClick()
        // the configured reward placement plays the stand-in's video; closing it early earns nothing
        closeVideo(activity)
        idle()
        assertEquals(emptyList<String>(), events)
        check(activity, 3002L)
        waitFor { activity.popup<CSVIPOpenRewardAdvXPopup>() }.findViewById<View>(R.id.right_button).performClick()
        assertEquals(listOf("cancel"), events)
    }

    @Test
    fun rewardVideoCodeNeverPassesWithoutAVerifiedReward() {
        // Even with 100 points held, an ads-only rule passes only after a verified reward, and
        // closing the video early leaves the balance untouched.
        start(member = false, points = 100, """{"functionId": "3003", "unlock": "ads", "useAds": true}""")
        val activity = host()
        check(activity, 3003L)
        closeVideo(activity)
        idle()
        assertFalse(events.contains("pass"))
        assertEquals(100, points())
    }

    /**
     * Records "unlocked" plus the result on success and "not unlocked" on error.
     */
    private fun unlockMaterial(activity: Activity) = AdManager.getMemberService()!!.unLockMaterialWithIntegral(activity, 5001L, "素材", null, null,
        object : ResultCallback<String> {
            override fun onSuccess(obj: String) { events.add("unlocked $obj") }
            override fun onError(e: Throwable) { events.add("not unlocked") }
        })

    @Test
    fun upsellOpensTheCallShowRemindPageWhenTheVipPageComesBackUnpaid() {
        start(member = false, points = 0, """{"functionId": "1014", "unlock": "material", "useIntegral": false}""")
        val activity = host()
        unlockMaterial(activity)
        val vipPage = waitFor { shadowOf(activity).nextStartedActivityForResult }
        assertEquals(CSVIPCenterActivity::class.java.name, vipPage.intent.component!!.className)
        // The error is reported as soon as the VIP page opens, before its result comes back.
        assertEquals(listOf("not unlocked"), events)
        shadowOf(activity).receiveResult(vipPage.intent, Activity.RESULT_CANCELED, null)
        val remind = waitFor { shadowOf(app).nextStartedActivity }
        assertEquals(CSSetCallShowVIPRemindActivity::class.java.name, remind.component!!.className)
        // The remind page receives the material id 5001 inside a ReloadingBean.
        assertEquals(5001L, remind.getParcelableExtra<ReloadingBean>("data")!!.materialId)
    }

    @Test
    fun tooFewPointsOpenThePointsPayPageWhoseOrderStaysUnpaid() {
        start(member = false, points = 10, """{"functionId": "1014", "unlock": "material", "useIntegral": true, "integralAmount": 30}""")
        RxHttp.postJson("/open/common/user/message").add("mobile", "13800000000").toObservableResponse<String>().blockingFirst()
        // An SMS login with the phone replaces the token, so the user is no longer a tourist;
        // isTourist is set to match.
        val phone = RxHttp.postJson("/open/common/user/smsLogin").add("mobile", "13800000000")
            .add("smsCode", server.smsCode("13800000000")).toObservableResponse<JsonObject>().blockingFirst()
        UserSettings.saveUserToken(phone.get("token").asString)
        UserInfoManager.isTourist = false
        val activity = host()
        unlockMaterial(activity)
        val started = waitFor { shadowOf(activity).nextStartedActivityForResult }
        val page = Robolectric.buildActivity(CSSetCallShowPayActivity::class.java, started.intent).setup().get()
        // Too few points opens the pay page, which offers the material for 15.00 yuan.
        assertEquals("支付15.00元，设为来电秀", page.mBinding.startPay.text.toString())
        page.mBinding.startPay.performClick()
        val order = waitFor { RxHttp.get("/open/common/order/show/subscribe").toObservableResponse<JsonObject>().blockingFirst().getAsJsonArray("orders").firstOrNull()?.asJsonObject }
        assertEquals("302", order.get("goodsId").asString)
        // The order is for package 302 and stays unpaid, so the page stays open and the balance
        // stays 10.
        assertEquals("unpaid", order.get("payStatus").asString)
        idle()
        assertFalse(page.isFinishing)
        assertEquals(10, points())
        page.mBinding.pageFinish.performClick()
        // Feeding the pay page's own result back to the host changes nothing: only "not unlocked"
        // is logged.
        shadowOf(activity).receiveResult(started.intent, shadowOf(page).resultCode, null)
        assertEquals(listOf("not unlocked"), events)
    }
}
