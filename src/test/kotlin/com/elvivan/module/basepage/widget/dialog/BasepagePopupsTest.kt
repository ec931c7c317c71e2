/*
 * Drives basepage's four custom XPopups on a plain activity and checks which clicks close each
 * popup and what each reports through its listener or block. show attaches a popup through
 * XPopup.Builder and returns it with its own type, so the same instance can be shown again after a
 * click has closed it.
 */
package com.elvivan.module.basepage.widget.dialog

import android.app.Activity
import android.widget.TextView
import com.elvivan.module.basepage.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BasepagePopupsTest {
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    private fun <P : BasePopupView> show(popup: P): P = popup.also { XPopup.Builder(activity).asCustom(it).show() }

    /**
     * Looks the id up inside the popup, so ids shared by several layouts resolve within this popup
     * only.
     */
    private fun click(popup: BasePopupView, id: Int) = popup.findViewById<TextView>(id).performClick()

    @Test
    fun agreementPopupReportsAgreeOrRefuseAfterItCloses() {
        val answers = mutableListOf<Boolean>()
        val agreement = show(CSUserAgreementXPopup(activity).apply { setOnXPopupClickListener { answers += it } })
        assertTrue(agreement.findViewById<TextView>(R.id.tv_agreement).text.contains("《隐私政策》"))
        // Agree is clicked first and closes the popup; it is then shown again for refuse with the
        // same listener, giving true then false.
        click(agreement, R.id.start_app)
        assertFalse(agreement.isShow())
        show(agreement)
        click(agreement, R.id.exit_app)
        assertEquals(listOf(true, false), answers)
    }

    @Test
    fun retainPopupGoesOnOnlyThroughStart() {
        var started = 0
        val retain = show(CSUserRetainXPopup(activity).apply { setOnAgreementClickListener { started++ } })
        // Exit does not call the listener, so started stays 0.
        click(retain, R.id.exit_app)
        // exit closes the app's pages and keeps the popup up until the process ends
        assertTrue(retain.isShow())
        assertEquals(0, started)
        click(retain, R.id.start_app)
        assertFalse(retain.isShow())
        assertEquals(1, started)
    }

    @Test
    fun cancelAccountRunsItsBlockOnlyOnConfirm() {
        var confirmed = 0
        val loginOff = show(CSLoginOffXpopup(activity).apply { block = { confirmed++ } })
        // Close dismisses the popup without running block.
        click(loginOff, R.id.btn_close)
        assertEquals(0, confirmed)
        show(loginOff)
        click(loginOff, R.id.btn_login_off)
        assertEquals(1, confirmed)
        assertFalse(loginOff.isShow())
    }

    @Test
    fun messageBoxShowsItsMessageAndAnswersWhichButton() {
        val answers = mutableListOf<Boolean>()
        // message is set before show and read back from tv_message once the popup is displayed.
        val box = show(CSMessageBoxXpopup(activity).apply { message = "确定退出登录吗？"; block = { answers += it } })
        assertEquals("确定退出登录吗？", box.findViewById<TextView>(R.id.tv_message).text.toString())
        click(box, R.id.btn_positive)
        show(box)
        click(box, R.id.btn_negative)
        assertEquals(listOf(true, false), answers)
    }
}
