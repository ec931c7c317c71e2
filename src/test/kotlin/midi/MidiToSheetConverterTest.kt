package midi

import com.elvivan.module.pianotiles.data.PianoNote
import java.io.ByteArrayOutputStream
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test

class MidiToSheetConverterTest {
    /** A Standard MIDI File at 480 ticks per quarter holding the given track bodies. */
    private fun midiFile(vararg tracks: IntArray): File {
        val out = ByteArrayOutputStream()
        fun int(v: Int, n: Int) = (n - 1 downTo 0).forEach { out.write(v shr (8 * it)) }
        out.write("MThd".toByteArray()); int(6, 4); int(if (tracks.size > 1) 1 else 0, 2); int(tracks.size, 2); int(480, 2)
        for (t in tracks) {
            out.write("MTrk".toByteArray()); int(t.size + 4, 4)
            t.forEach { out.write(it) }
            intArrayOf(0, 0xFF, 0x2F, 0).forEach { out.write(it) }
        }
        return File.createTempFile("song", ".mid").apply { deleteOnExit(); writeBytes(out.toByteArray()) }
    }

    @Test
    fun midiFileBecomesSheet() {
        val file = midiFile(intArrayOf(
            0, 0xFF, 0x03, 4, 'T'.code, 'u'.code, 'n'.code, 'e'.code, // track name
            0, 0xFF, 0x51, 3, 0x07, 0xA1, 0x20,                        // 500,000 us per quarter
            0, 0x90, 60, 100,                                          // C4 on at tick 0
            0x83, 0x60, 60, 0,                                         // tick 480, running status: C4 off
            0, 64, 100,                                                // E4 on, running status
            0, 0xF0, 2, 0x7E, 0xF7,                                    // sysex
            0x81, 0x70, 0x80, 64, 64,                                  // tick 720: E4 off
            0, 0xC0, 5,                                                // program change
            0x81, 0x70, 0x90, 67, 80,                                  // tick 960: G4 on
        ))
        val sheet = MidiToSheetConverter.convert(file, "Tune")
        assertEquals("Tune", sheet.title)
        assertEquals(listOf(PianoNote(39, 0), PianoNote(43, 500), PianoNote(46, 1000)), sheet.notes)
        assertEquals(1000L, sheet.durationMs)
    }

    @Test
    fun tempoChangeInOneTrackTimesNotesOfAnother() {
        // No tempo at tick 0: 500,000 until tick 480, then 250,000
        val tempo = intArrayOf(0x83, 0x60, 0xFF, 0x51, 3, 0x03, 0xD0, 0x90)
        val notes = intArrayOf(0x83, 0x60, 0x90, 60, 90, 0x83, 0x60, 62, 90, 0x83, 0x60, 64, 90)
        val sheet = MidiToSheetConverter.convert(midiFile(tempo, notes), "")
        assertEquals(listOf(500L, 750L, 1000L), sheet.notes.map { it.t })
    }

    @Test
    fun melodyIsTheNonDrumChannelWithHighestTopNote() {
        val file = midiFile(intArrayOf(
            0, 0x99, 80, 100,           // drums peak highest but never win
            0, 0x91, 72, 100,           // channel 1 peaks at 72 with one note
            0, 0x90, 70, 100, 0, 72, 100, // channel 0 peaks at 72 with two notes: wins the tie
        ))
        assertEquals(listOf(49, 51), MidiToSheetConverter.convert(file, "").notes.map { it.key })
    }

    @Test
    fun drumsOnlyKeepsEveryNote() {
        val file = midiFile(intArrayOf(0, 0x99, 36, 100, 0x60, 0x99, 38, 100))
        assertEquals(listOf(15, 17), MidiToSheetConverter.convert(file, "").notes.map { it.key })
    }
}
