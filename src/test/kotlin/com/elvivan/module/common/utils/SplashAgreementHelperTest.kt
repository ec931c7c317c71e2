/*
 * Shows the agreement window with SplashAgreementHelper on a plain activity and checks the single
 * value each button reports and the window's visibility after one click.
 */
package com.elvivan.module.common.utils

import android.app.Activity
import android.view.View
import com.elvivan.module.common.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SplashAgreementHelperTest {
    /**
     * Returns the callback's values and the visibility of the clicked button's parent, taken as
     * the window; a new activity per call keeps the two tests apart.
     */
    private fun clickIn(buttonId: Int): Pair<List<Boolean>, Int> {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val results = mutableListOf<Boolean>()
        SplashAgreementHelper.show(activity, null) { results += it }
        val button = activity.findViewById<View>(buttonId)
        button.performClick()
        val window = button.parent as View
        return results to window.visibility
    }

    @Test
    fun agreeReportsTrueAndHidesTheWindow() {
        assertEquals(listOf(true) to View.GONE, clickIn(R.id.start_app))
    }

    @Test
    fun exitReportsFalseAndHidesTheWindow() {
        assertEquals(listOf(false) to View.GONE, clickIn(R.id.exit_app))
    }
}
