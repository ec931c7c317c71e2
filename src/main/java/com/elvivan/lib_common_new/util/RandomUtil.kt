/*
 * Returns 30 masked-number strings: a prefix from mobilePrefixes, then four asterisks, then four
 * random digits.
 */
package com.elvivan.lib_common_new.util

import java.util.Random

object RandomUtil {

    @JvmField
    val mobilePrefixes: Array<String> =
        "134,135,136,137,138,139,150,151,152,157,158,159,130,131,132,155,156,133,153"
            .split(",")
            .toTypedArray()

    fun generateMaskedPhoneNumbers(): List<String> {
        val random = Random()
        // The start index is 0..17 of the 19 prefixes; each later string takes the next prefix,
        // wrapping to 0 after index 18.
        val prefixIndex = random.nextInt(mobilePrefixes.size - 1)
        val numbers = ArrayList<String>()
        var current = prefixIndex

        repeat(30) {
            val index = if (current >= mobilePrefixes.size) 0 else current
            val prefix = mobilePrefixes[index]
            // The value is always five digits, so substring(1) leaves four: a draw of 5000 at
            // index 3 gives 15003, so the suffix is 5003.
            val suffix = (random.nextInt(19100) + 10000 + index).toString().substring(1)
            numbers.add("$prefix****$suffix")
            current = index + 1
        }

        return numbers
    }
}
