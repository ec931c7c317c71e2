/*
 * Checks MessageXPopup shown through XPopup.Builder on a plain Activity. It is expected to attach
 * to the decor view and show the set title. Cancel should call the listener with false, and submit
 * with true, each closing the popup. Showing it again after cancel checks that a dismissed popup
 * keeps its texts and listener.
 */
package me.charity.core.widget

import android.app.Activity
import android.view.ViewGroup
import android.widget.TextView
import com.elvivan.lib_common_new.widget.dialog.MessageXPopup
import com.lxj.xpopup.XPopup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MessageXPopupTest {
    @Test
    fun confirmPopupShowsOnItsActivityAndEachButtonCallsBack() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val answers = mutableListOf<Boolean>()
        val popup = MessageXPopup(activity).apply {
            setMessageTitle("提示")
            setMessageContent("请到设置-应用管理中打开相机权限")
            setCancelContent("拒绝")
            setSubmitContent("设置")
            setOnMessageClickListener { answers.add(it) }
        }
        XPopup.Builder(activity).asCustom(popup).show()
        assertTrue(popup.isShow())
        assertSame(activity.window.decorView, popup.parent)
        assertEquals("提示", popup.findViewById<TextView>(com.elvivan.module.common_new.R.id.xpopup_title).text.toString())

        popup.findViewById<TextView>(com.elvivan.module.common_new.R.id.xpopup_cancel).performClick()
        assertFalse(popup.isShow())
        // indexOfChild returns -1 for a view that is not a child, so dismissal is expected to take
        // the popup out of the decor view.
        assertEquals(-1, (activity.window.decorView as ViewGroup).indexOfChild(popup))

        popup.show()
        assertEquals("设置", popup.findViewById<TextView>(com.elvivan.module.common_new.R.id.xpopup_submit).text.toString())
        popup.findViewById<TextView>(com.elvivan.module.common_new.R.id.xpopup_submit).performClick()
        assertEquals(listOf(false, true), answers)
        assertFalse(popup.isShow())
    }
}
