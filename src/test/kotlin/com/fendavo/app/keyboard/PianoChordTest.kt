/*
 * Checks that PianoChord.transpose(4) on notes 60, 64, 67 returns 52, 55, 36, in that order.
 */
package com.fendavo.app.keyboard

import org.junit.Assert.assertArrayEquals
import org.junit.Test

class PianoChordTest {
    @Test
    fun transposeRotatesLowNotesDownAnOctave() {
        val chord = PianoChord().apply { notes = intArrayOf(60, 64, 67) }
        assertArrayEquals(intArrayOf(52, 55, 36), chord.transpose(4))
    }
}
