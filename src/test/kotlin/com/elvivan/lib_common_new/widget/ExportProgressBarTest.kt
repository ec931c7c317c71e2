/*
 * Checks that ExportProgressBar's constructor reads the progress attribute from the AttributeSet,
 * so an inflated bar starts at the given value, here 40.
 */
package com.elvivan.lib_common_new.widget

import com.elvivan.module.common_new.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ExportProgressBarTest {
    @Test
    fun layoutAttributesSetTheProgress() {
        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.progress, "40").build()
        val bar = ExportProgressBar(RuntimeEnvironment.getApplication(), attrs)
        assertEquals(40, bar.progress)
    }
}
