/*
 * Opens MemberCenterActivity against a VipServer that is created before each test and stopped
 * after it, and polls with lib_vip's waitFor until the network data arrives. One test checks the
 * three packages, the two banner items and the server's default package 102. It then clicks
 * wxPayContainer, the agreement checkbox and startPay, and expects a single wechat order that
 * stays unpaid while the page stays open. The other test selects package 103 and expects the
 * joint-member banner to show JointMemberEquityPopup.
 */
package com.fendavo.app.member

import android.view.View
import com.elvivan.lib_login.util.UserInfoManager
import com.elvivan.lib_vip.VipServer
import com.elvivan.lib_vip.waitFor
import com.fendavo.app.popup.JointMemberEquityPopup
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MemberCenterActivityTest {
    private lateinit var server: VipServer

    @Before
    fun setUp() {
        server = VipServer()
    }

    @After
    fun tearDown() = server.stop()

    private fun open() = Robolectric.buildActivity(MemberCenterActivity::class.java).setup().get()

    @Test
    fun listsPackagesAndBannerAndStartsAnUnpaidOrder() {
        val activity = open()
        val adapter = activity.memberPackageAdapter
        // If the three packages never arrive, the adapter names, the cached goods count, payType
        // and the recycler's adapter are printed before the timeout is rethrown.
        try { waitFor { adapter.data.takeIf { it.size == 3 } } } catch (e: AssertionError) {
            println("DBG data=" + adapter.data.map { it.name } + " cache=" + com.elvivan.lib_vip.utils.CSVIPLocalMMKVUtil.getGoodsList()?.size + " payType=" + activity.payType + " rv=" + activity.mBinding.recyclerView.adapter)
            throw e }
        assertEquals(listOf("月度会员", "年度会员", "终身会员"), adapter.data.map { it.name })
        // the banner shows the materials of scene 1056
        val banner = activity.mBinding.bannerViewPager
        assertEquals(2, waitFor { banner.viewPager.adapter?.itemCount?.takeIf { it > 0 } })
        // the default package is the one the server marks default
        assertEquals("102", waitFor { adapter.getSelected() }.id)

        activity.mBinding.wxPayContainer.performClick()
        activity.mBinding.paymentAgreementCheckbox.performClick()
        activity.mBinding.startPay.performClick()
        val order = waitFor { server.orders().firstOrNull() }
        assertEquals("102", order.get("goodsId").asString)
        assertEquals("wechat", order.get("payType").asString)
        // no wallet app here: the order stays unpaid and the page stays open
        waitFor { activity.payManager }
        assertEquals("unpaid", server.orders().single().get("payStatus").asString)
        assertFalse(UserInfoManager.isMember)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun jointMemberPackageShowsItsRightsPopup() {
        val activity = open()
        val adapter = activity.memberPackageAdapter
        waitFor { adapter.data.takeIf { it.size == 3 } }
        val lifelong = adapter.data.indexOfFirst { it.id == "103" }
        activity.selectPackage(lifelong)
        activity.mBinding.jointMemberBanner.performClick()
        val decor = activity.window.decorView as android.view.ViewGroup
        // The popup counts only when it is a direct child of the decor view and visible.
        assertTrue((0 until decor.childCount).any { decor.getChildAt(it) is JointMemberEquityPopup && decor.getChildAt(it).visibility == View.VISIBLE })
    }
}
