/*
 * Checks, under Robolectric so that a real View can be built, that DataBinderMapperImpl collects
 * ten dependency mappers while returning layout id 0, naming id 0 "_all" and giving no binder of
 * its own.
 */
package com.elvivan.module.common_new

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DataBinderMapperImplTest {
    @Test
    fun mapsNothingItselfAndHandsOverToItsTenDependencies() {
        val mapper = DataBinderMapperImpl()
        assertEquals(10, mapper.collectDependencies().size)
        assertEquals(0, mapper.getLayoutId("layout/any_0"))
        assertEquals("_all", mapper.convertBrIdToString(0))
        assertNull(mapper.getDataBinder(null, View(RuntimeEnvironment.getApplication()), 1))
    }
}
