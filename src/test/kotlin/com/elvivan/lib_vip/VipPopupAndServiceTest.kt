/*
 * Checks the points purchase popup and the IsMember guard against a VipServer created in setUp and
 * stopped in tearDown. guard calls IsMemberAspect directly with a ProceedJoinPoint for memberOnly,
 * so the aspect's decision is seen without woven code: memberOnly sets ran only if the aspect
 * proceeds. openPointsPopup shows the member service's points dialog and waits until its list
 * holds the server's two packages.
 */
package com.elvivan.lib_vip

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.elvivan.export_module_servicecenter.aop.IsMember
import com.elvivan.export_module_servicecenter.aop.IsMemberAspect
import com.elvivan.lib_vip.activity.CSVIPCenterActivity
import com.elvivan.lib_vip.widget.dialog.CSVIPIntegralPayXpopup
import com.flyjingfish.android_aop_annotation.ProceedJoinPoint
import manager.AdManager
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

@RunWith(RobolectricTestRunner::class)
class VipPopupAndServiceTest {
    private lateinit var server: VipServer
    /**
     * Set only by memberOnly, so it shows whether the aspect let the call through.
     */
    private var ran = false

    @Before
    fun setUp() {
        server = VipServer()
    }

    @After
    fun tearDown() = server.stop()

    /**
     * The annotation value is read as an extra name and its value: the guard test expects extra
     * "from" to be "piano".
     */
    @IsMember("from,piano")
    fun memberOnly() {
        ran = true
    }

    /** Runs memberOnly through its aspect, over the top activity. */
    private fun guard(): FragmentActivity {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // getMethod finds only public methods, so memberOnly must stay public.
        val method = javaClass.getMethod("memberOnly")
        IsMemberAspect().invoke(ProceedJoinPoint(this, method, arrayOf()), method.getAnnotation(IsMember::class.java)!!)
        return activity
    }

    /** The member service's points popup, once the server's two packages are listed. */
    private fun openPointsPopup(): CSVIPIntegralPayXpopup {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        AdManager.memberService!!.showVipDialog(activity)
        val decor = activity.window.decorView as ViewGroup
        val popup = (0 until decor.childCount).map { decor.getChildAt(it) }.filterIsInstance<CSVIPIntegralPayXpopup>().single()
        val list = popup.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_view)
        // The packages arrive after the popup is shown, so the item count is awaited.
        waitFor { list.adapter?.itemCount?.takeIf { it == 2 } }
        return popup
    }

    @Test
    fun pointsPopupListsPackagesAndStartsAnUnpaidPointsOrder() {
        val popup = openPointsPopup()
        // A fresh tourist has no remaining uses, so the counter reads zero.
        assertEquals("剩余可制作次数:0", popup.findViewById<android.widget.TextView>(R.id.bottom_text).text.toString())
        var paid: Boolean? = null
        popup.payBlock = { paid = it }

        popup.findViewById<View>(R.id.start_pay).performClick()
        val order = waitFor { server.orders().firstOrNull() }
        assertEquals("integral", order.get("goodsGroupType").asString)
        assertEquals("301", order.get("goodsId").asString)
        assertEquals("unpaid", order.get("payStatus").asString)
        // Tapping purchase details while the order is still unpaid reports false through payBlock.
        popup.findViewById<View>(R.id.purchase_details).performClick()
        assertEquals(false, paid)
    }

    @Test
    fun pointsPopupShowsWhyAnOrderCouldNotBeMade() {
        val popup = openPointsPopup()
        // Stopping the server before the tap makes the order request fail; the in-progress toast
        // is skipped by its text so the error toast is read.
        server.stop()
        popup.findViewById<View>(R.id.start_pay).performClick()
        assertEquals("网络不给力，请稍候重试", waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it != "支付中" } })
    }

    @Test
    fun memberGuardSendsANonMemberToTheVipCentre() {
        guard()
        val started = waitFor { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
        assertEquals(CSVIPCenterActivity::class.java.name, started.component!!.className)
        assertEquals("piano", started.getStringExtra("from"))
        assertFalse(ran)
    }

    @Test
    fun memberGuardLetsAMemberThrough() {
        // Members are made on the server before guard runs, so the aspect's check finds a member.
        server.makeMembers()
        guard()
        waitFor { ran.takeIf { it } }
        // No activity is started when the guard lets a member through.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
        assertTrue(ran)
    }
}
