/*
 * Drives the VIP cashier pages under Robolectric against a VipServer created in setUp and stopped
 * in tearDown. openCentre builds the cashier and waits until three goods are listed and the
 * agreement text is filled, so later assertions see a loaded page; popups lists the decor view's
 * children, where the tests look for XPopup dialogs. Tests cover goods and price-rule loading, the
 * agreement popup before ordering, a paid order making a member, the trial and upgrade popups, the
 * splash page, the H5 cashier's JS bridge and the tabbed centre. Orders are read through
 * VipServer.orders and turned paid only by markPaid.
 */
package com.elvivan.lib_vip

import android.app.Activity
import android.content.Intent
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.bean.SchemeInfoBean
import com.elvivan.export_module_servicecenter.bean.GoodsListBean
import com.elvivan.lib_common_new.util.SwitchConfigManager
import com.elvivan.lib_login.util.UserInfoManager
import com.elvivan.lib_vip.activity.CSExperienceVipActivity
import com.elvivan.lib_vip.activity.CSSplashVipCenterActivity
import com.elvivan.lib_vip.activity.CSVIPCenterActivity
import com.elvivan.lib_vip.activity.CSVIPCenterExActivity
import com.elvivan.lib_vip.activity.CSVipH5Activity
import com.elvivan.lib_vip.fragment.CSVipCenterFragment
import com.elvivan.lib_vip.utils.CSVIPLocalMMKVUtil
import com.elvivan.lib_vip.widget.dialog.CSMemberUpgradeXPopup
import com.elvivan.lib_vip.widget.dialog.PaymentAgreementXPopup
import com.github.lzyzsd.jsbridge.BridgeWebView
import com.lxj.xpopup.XPopup
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class VipCenterActivityTest {
    /**
     * Each VipServer logs in a fresh tourist and clears the goods and member-group caches, so
     * setUp gives every test a clean start.
     */
    private lateinit var server: VipServer

    @Before
    fun setUp() {
        server = VipServer()
    }

    @After
    fun tearDown() = server.stop()

    /** The cashier with its goods and the chosen goods' price rule drawn. */
    private fun openCentre(): CSVIPCenterActivity {
        val activity = Robolectric.buildActivity(CSVIPCenterActivity::class.java).setup().get()
        // The goods list and the agreement text arrive separately, so each one is awaited.
        waitFor { activity.activeAdapter.data.takeIf { it.size == 3 } }
        waitFor { activity.binding.paymentAgreement.text.takeIf { it.isNotEmpty() } }
        return activity
    }

    private fun popups(activity: Activity) = (activity.window.decorView as ViewGroup).let { decor -> (0 until decor.childCount).map { decor.getChildAt(it) } }

    @Test
    fun goodsAndPriceRuleComeFromTheServer() {
        val activity = openCentre()
        assertEquals(listOf("月度会员", "年度会员", "终身会员"), activity.activeAdapter.data.map { it.name })
        assertEquals(3, CSVIPLocalMMKVUtil.getGoodsList()!!.size)
        // the default goods (年度会员, 98 yuan for 12 months) with its rule's agreements and price tip
        assertEquals("102", activity.activeAdapter.getSelected()!!.id)
        assertEquals("开通前请阅读《会员服务协议》、《自动续费服务规则》，98元/12个月到期自动续费，可随时取消", activity.binding.paymentAgreement.text.toString())
        // The agreement box starts unticked, which the next test depends on.
        assertFalse(activity.binding.paymentAgreementCheckbox.isSelected)
    }

    @Test
    fun unticedAgreementAsksFirstAndRefusalOrdersNothing() {
        val activity = openCentre()
        // With WeChat pay chosen and the agreement unticked, startPay shows PaymentAgreementXPopup
        // instead of ordering.
        activity.binding.wxPayLayout.performClick()
        activity.binding.startPay.performClick()
        val popup = popups(activity).filterIsInstance<PaymentAgreementXPopup>().single()
        popup.findViewById<android.view.View>(R.id.close_button).performClick()
        // waitFor needs a non-null answer; takeIf turns false into null, so polling goes on until
        // the popup has gone.
        waitFor { popups(activity).none { it is PaymentAgreementXPopup }.takeIf { it } }
        assertTrue(server.orders().isEmpty())

        // agreeing in the popup goes on to the order, which the server keeps unpaid
        activity.binding.startPay.performClick()
        // The popup shown by the second tap is a fresh one, looked up again before agreeing.
        popups(activity).filterIsInstance<PaymentAgreementXPopup>().single().findViewById<android.view.View>(R.id.agree).performClick()
        val order = waitFor { server.orders().firstOrNull() }
        assertEquals("unpaid", order.get("payStatus").asString)
        // An unpaid order leaves the page open and the user a non-member.
        assertFalse(activity.isFinishing)
        assertFalse(UserInfoManager.isMember)
    }

    @Test
    fun orderTheServerReportsPaidMakesAMemberAndClosesWithOk() {
        SwitchConfigManager.touristLoginMethod = 0
        val activity = openCentre()
        activity.binding.wxPayLayout.performClick()
        // Ticking the checkbox first means startPay orders directly, with no agreement popup.
        activity.binding.paymentAgreementCheckbox.performClick()
        activity.binding.startPay.performClick()
        val order = waitFor { server.orders().firstOrNull() }
        // The order is marked paid on the server before checkOrder runs, so the check sees "paid".
        server.markPaid(order.get("orderNo").asString)
        activity.payManager.checkOrder(order.get("orderNo").asString)
        waitFor {
            // Advancing the looper by a second lets delayed posts run; the loop ends once the page
            // is finishing.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            activity.isFinishing.takeIf { it }
        }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(UserInfoManager.isMember)
    }

    @Test
    fun trialOrderIsRefusedAsUnpaid() {
        // Goods "104" is the trial goods this page loads; goodsInfo is awaited before its popup is
        // tapped.
        val intent = Intent().putExtra("schemeInfoBean", SchemeInfoBean(goodsId = "104", imageUrl = "/static/vip/trial.png"))
        val activity = Robolectric.buildActivity(CSExperienceVipActivity::class.java, intent).setup().get()
        waitFor { activity.goodsInfo }
        activity.experienceXpopup.findViewById<android.view.View>(R.id.image).performClick()
        assertEquals("订单未支付", waitFor { ShadowToast.getTextOfLatestToast() })
        assertFalse(UserInfoManager.isMember)
        assertFalse(activity.isFinishing)
        // The trial is refused without any order being stored.
        assertTrue(server.orders().isEmpty())
    }

    @Test
    fun upgradePriceTextThatIsNoListLeavesThePopupUp() {
        val activity = openCentre()
        val popup = CSMemberUpgradeXPopup(activity)
        XPopup.Builder(activity).asCustom(popup).show()
        // "¥98" is a plain price, not a list; the popup must stay shown with one row.
        popup.updateGoods(listOf(GoodsListBean().apply { upgradeTitle = "年度会员"; showPrice = "¥98" }), 0)
        waitFor { popup.findViewById<RecyclerView>(R.id.recyclerView).childCount.takeIf { it == 1 } }
        // One more idle lets any posted dismissal run before isShow is checked.
        ShadowLooper.idleMainLooper()
        assertTrue(popup.isShow())
    }

    @Test
    fun splashPageShowsItsGoodsAndRule() {
        val intent = Intent().putExtra("goods_id", "102").putExtra("vip_content", "开通会员")
        val activity = Robolectric.buildActivity(CSSplashVipCenterActivity::class.java, intent).setup().get()
        // The wait ends on the prefix alone, so the full text, trial line included, must already
        // be set by then.
        assertEquals("立即开通\n首3天免费", waitFor { activity.getDoctrineView()!!.text.toString().takeIf { it.startsWith("立即开通\n") } })
        val agreement = waitFor { activity.getPriceView()!!.text.toString().takeIf { it.isNotEmpty() } }
        assertTrue(agreement.contains("《会员服务协议》") && agreement.contains("98元/12个月"))
    }

    @Test
    fun h5CashierAnswersItsPagesGoodsList() {
        val activity = Robolectric.buildActivity(CSVipH5Activity::class.java).setup().get()
        val web = activity.binding.webView as BridgeWebView
        val bridge = shadowOf(web).getJavascriptInterface(BridgeWebView.JS_INTERFACE)
        // Calls the bridge's send by reflection, as the page's script would, with "getGoodsList",
        // "" and "cb1"; the reply is matched by the same "cb1".
        bridge.javaClass.getMethod("send", String::class.java, String::class.java, String::class.java)
            .apply { isAccessible = true }.invoke(bridge, "getGoodsList", "", "cb1")
        val reply = waitFor { shadowOf(web).lastEvaluatedJavascript?.takeIf { it.startsWith("window.onNativeReply(\"cb1\"") } }
        assertTrue(reply.contains("月度会员") && reply.contains("终身会员"))
    }

    @Test
    fun h5CashierGivesHeaderInfoOnlyToTheConfiguredServersPages() {
        // Fires onPageStarted with the last loaded URL, so the bridge's answer depends on which
        // page was opened.
        fun headerInfo(intent: Intent): String {
            val web = Robolectric.buildActivity(CSVipH5Activity::class.java, intent).setup().get().binding.webView as BridgeWebView
            shadowOf(web).webViewClient.onPageStarted(web, shadowOf(web).lastLoadedUrl, null)
            val bridge = shadowOf(web).getJavascriptInterface("jsFunction")
            return bridge.javaClass.getMethod("getHeaderInfo").apply { isAccessible = true }.invoke(bridge) as String
        }
        assertTrue(headerInfo(Intent()).contains("\"os\":\"android\""))
        // A page from a host other than the configured server gets an empty string.
        assertEquals("", headerInfo(Intent().putExtra("webUrl", "http://other.example/member")))
    }

    @Test
    fun tabbedCentreHasOnePagePerMemberGroup() {
        val activity = Robolectric.buildActivity(CSVIPCenterExActivity::class.java).setup().get()
        // Two fragments are expected, one per member group.
        val pages = waitFor { activity.supportFragmentManager.fragments.filterIsInstance<CSVipCenterFragment>().takeIf { it.size == 2 } }
        val first = waitFor { pages.firstOrNull { it.goodsIndex == 0 }?.takeIf { it.listAdapter().data.isNotEmpty() } }
        // The first group holds only the monthly and yearly goods, not the lifetime one.
        assertEquals(listOf("月度会员", "年度会员"), first.listAdapter().data.map { it.name })
    }
}
