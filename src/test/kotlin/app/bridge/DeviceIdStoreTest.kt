/*
 * Checks that saveOaid ignores an empty value, so the OAID saved before it is still what getOaid
 * returns.
 */
package app.bridge

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DeviceIdStoreTest {
    @Test
    fun emptyOaidKeepsTheStoredOne() {
        val context = RuntimeEnvironment.getApplication()
        DeviceIdStore.saveOaid(context, "oaid-1")
        DeviceIdStore.saveOaid(context, "")
        assertEquals("oaid-1", DeviceIdStore.getOaid(context))
    }
}
