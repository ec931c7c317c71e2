/*
 * Checks that MessageConfirmPopup, shown through XPopup, attaches to its activity's decor view,
 * applies the text and focus set before it was built, and calls each button's listener only after
 * it has closed.
 */
package com.elvivan.module.common.popup

import android.app.Activity
import android.widget.TextView
import com.elvivan.module.common.R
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
class MessageConfirmPopupTest {
    @Test
    fun opensOnItsActivityAndEachButtonCallsBackAfterClosing() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val calls = mutableListOf<String>()
        val popup = MessageConfirmPopup(activity)
        // Set before the views exist: replayed when the popup is created.
        popup.updateContent("提示", "确定删除吗？", "取消", "删除")
        // With false the confirm button ends up selected and cancel does not, as the asserts below
        // show.
        popup.setFocusButton(false)
        // The listener records isShow at call time, so "false" proves it runs after dismissal.
        popup.setOnLeftButtonClickListener { calls.add("left:" + popup.isShow()) }
        popup.setOnRightButtonClickListener { calls.add("right:" + popup.isShow()) }
        XPopup.Builder(activity).asCustom(popup).show()

        assertTrue(popup.isShow())
        assertSame(activity.window.decorView, popup.parent)
        assertEquals("确定删除吗？", popup.findViewById<TextView>(R.id.message_content).text.toString())
        val cancel = popup.findViewById<TextView>(R.id.popup_cancel)
        val confirm = popup.findViewById<TextView>(R.id.popup_confirm)
        assertEquals("删除", confirm.text.toString())
        assertTrue(confirm.isSelected)
        assertFalse(cancel.isSelected)

        cancel.performClick()
        // Shows the same instance again, so the captured cancel and confirm references still point
        // at its live views.
        popup.show()
        // A title set while the popup is shown updates the view directly.
        popup.setMessageTitle("再次提示")
        assertEquals("再次提示", popup.findViewById<TextView>(R.id.popup_title).text.toString())
        confirm.performClick()
        assertEquals(listOf("left:false", "right:false"), calls)
    }
}
