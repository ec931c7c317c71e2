/*
 * Shows PianoSpeedDialog over a themed AppCompatActivity and records each SpeedListener callback
 * as text in answers, so the test can check both content and order. A click on the speed-5 option
 * must report speed 5 and close the dialog, and a back key on a fresh dialog must report a cancel.
 */
package com.elvivan.module.pianotiles.dialog

import android.view.KeyEvent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.elvivan.module.pianotiles.R
import com.lxj.xpopup.XPopup
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PianoSpeedDialogTest {
    private val answers = mutableListOf<String>()

    private fun show(): PianoSpeedDialog {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before setup() so that the activity starts with an AppCompat theme,
        // which AppCompat views require.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val dialog = PianoSpeedDialog(controller.setup().get(), 3, object : PianoSpeedDialog.SpeedListener {
            override fun onSpeedSelected(speed: Int) { answers += "speed $speed" }
            override fun onCancel() { answers += "cancel" }
        })
        XPopup.Builder(dialog.context).asCustom(dialog).show()
        return dialog
    }

    @Test
    fun aChosenSpeedIsReportedAndBackReportsACancel() {
        val dialog = show()
        dialog.findViewById<View>(R.id.speed_5).performClick()
        assertEquals(listOf("speed 5"), answers)
        assertEquals(false, dialog.isShow())

        show().dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        assertEquals(listOf("speed 5", "cancel"), answers)
    }
}
