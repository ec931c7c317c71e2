/*
 * Checks the note pipeline: NoteSanitizer.sanitize, then NoteSequences.pickHighestPerTick, then
 * NoteSequences.thin with a minimum gap. NoteCursor then hands the tiles out by time, and
 * ColumnAssigner spreads their times over a number of lanes. Small traced inputs pin down which
 * notes survive, how the gap is measured and when lanes may repeat.
 */
package engine

import com.elvivan.module.pianotiles.data.PianoNote
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class NoteEngineTest {
    @Test
    fun sheetNotesBecomeTimedTilesInColumns() {
        val raw = listOf(
            PianoNote(45, 100), PianoNote(40, 0), PianoNote(50, 100), PianoNote(88, 150),
            PianoNote(30, 160), PianoNote(35, 400), PianoNote(20, -1),
        )
        val tiles = NoteSequences.thin(NoteSequences.pickHighestPerTick(NoteSanitizer.sanitize(raw)), 100)
        // Expected trace: at tick 100 key 50 beats key 45. Thinning with gap 100 then keeps 0, 100
        // and 400 and drops 150 and 160, which lie under 100 after the last kept note. The note at
        // -1 does not survive.
        assertEquals(listOf(PianoNote(40, 0), PianoNote(50, 100), PianoNote(35, 400)), tiles)

        val cursor = NoteCursor(tiles)
        // A call up to 100 includes the note at 100, and each later call returns only notes not
        // yet handed out, until rewind starts over.
        assertEquals(tiles.take(2), cursor.takeUntil(100))
        assertEquals(emptyList<PianoNote>(), cursor.takeUntil(300))
        assertEquals(tiles.drop(2), cursor.takeUntil(400))
        cursor.rewind()
        assertEquals(tiles, cursor.takeUntil(400))

        val columns = ColumnAssigner.assignColumns(tiles.map { it.t }, 4, 150, 7)
        assertEquals(3, columns.size)
        assertTrue(columns.all { it in 0..3 })
        assertNotEquals(columns[0], columns[1])
    }

    @Test
    fun thinMeasuresGapFromLastKeptNote() {
        val notes = listOf(0L, 50L, 120L, 160L).map { PianoNote(40, it) }
        assertEquals(listOf(0L, 120L), NoteSequences.thin(notes, 100).map { it.t })
    }

    @Test
    fun overlappingNotesGetDistinctLanesUntilAllAreTaken() {
        val columns = ColumnAssigner.assignColumns(listOf(0L, 0L, 0L, 0L, 100L), 3, 100, 1)
        assertEquals(setOf(0, 1, 2), columns.take(3).toSet())
        assertTrue(columns[3] in 0..2)
        // At 100 the window of 100 has passed, so the lane of the note at 0 may be reused
        assertTrue(columns[4] in 0..2)
    }
}
