/*
 * Checks that CenterSmoothScroller's calculateDtToFit returns the shift that puts an item's centre
 * on the box's centre. A plain LinearSmoothScroller with SNAP_TO_ANY would give 0 for an item that
 * is already fully visible.
 */
package com.elvivan.lib_common_new.widget

import androidx.recyclerview.widget.LinearSmoothScroller
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AutoScrollCenterLayoutManagerTest {
    @Test
    fun smoothScrollBringsTheItemToTheMiddle() {
        val scroller = AutoScrollCenterLayoutManager.CenterSmoothScroller(RuntimeEnvironment.getApplication())
        // An item at 0..100 in a 0..500 box moves 200 px, so its centre lands on 250.
        assertEquals(200, scroller.calculateDtToFit(0, 100, 0, 500, LinearSmoothScroller.SNAP_TO_ANY))
    }
}
