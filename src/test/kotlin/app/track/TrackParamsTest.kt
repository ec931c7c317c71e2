/*
 * Checks that keepOnly on a chained TrackParams keeps just the named keys, with their values, and
 * drops every other key.
 */
package app.track

import org.junit.Assert.assertEquals
import org.junit.Test

class TrackParamsTest {
    @Test
    fun keepOnlyDropsTheOtherKeys() {
        val params = TrackParams().put("a", "1").put("b", "2").put("c", "3").keepOnly("a", "c")
        assertEquals(mapOf("a" to "1", "c" to "3"), params.getParams())
    }
}
