/*
 * Checks getGroupByName: on a real match it finds the month group. On a MatchGroupCollection that
 * is not a MatchNamedGroupCollection, it is expected to throw UnsupportedOperationException.
 */
package quavotor

import org.junit.Assert.assertEquals
import org.junit.Test

class RegexGroupsTest {
    @Test
    fun findsGroupByName() {
        val groups = Regex("(?<year>\\d{4})-(?<month>\\d{2})").find("on 2024-05")!!.groups
        assertEquals("05", groups.getGroupByName("month")?.value)
    }

    @Test(expected = UnsupportedOperationException::class)
    fun collectionWithoutNamesThrows() {
        val unnamed = object : AbstractList<MatchGroup?>(), MatchGroupCollection {
            override val size = 0
            override fun get(index: Int): MatchGroup? = null
        }
        unnamed.getGroupByName("any")
    }
}
