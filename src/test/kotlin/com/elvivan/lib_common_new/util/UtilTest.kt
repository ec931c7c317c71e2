/*
 * Pins the output format of Md5Util and of RandomUtil's masked phone numbers.
 */
package com.elvivan.lib_common_new.util

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class UtilTest {
    @Test
    fun md5IsUppercaseHex() {
        // The digest is upper-case hex; a null input gives an empty string, not a hash.
        assertEquals("900150983CD24FB0D6963F7D28E17F72", Md5Util.md5("abc"))
        assertEquals("", Md5Util.md5(null))
    }

    @Test
    fun maskedNumbersUseKnownPrefixes() {
        val numbers = RandomUtil.generateMaskedPhoneNumbers()
        assertEquals(30, numbers.size)
        numbers.forEach {
            // Each number is a prefix from mobilePrefixes, four asterisks and four digits, and
            // there are exactly 30.
            assertTrue(it, Regex("\\d{3}\\*{4}\\d{4}").matches(it) && it.take(3) in RandomUtil.mobilePrefixes)
        }
    }
}
