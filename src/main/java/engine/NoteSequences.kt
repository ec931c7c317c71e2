package engine

import com.elvivan.module.pianotiles.data.PianoNote

object NoteSequences {
    /** Returns a shallow copy of [sorted]. */
    fun copy(sorted: List<PianoNote>): List<PianoNote> {
        return sorted.toList()
    }

    /**
     * Drops notes that are too close in time to a previous one.
     *
     * A note is removed when a retained note occurred less than [minGapMs] before it (i.e. the
     * candidate follows too soon). Notes earlier in time are never removed because of notes that
     * occur later. The first note is always kept.
     */
    fun thin(sortedTiles: List<PianoNote>, minGapMs: Long): List<PianoNote> {
        // Returns the input list itself, not a copy.
        if (minGapMs <= 0L) return sortedTiles

        val result = ArrayList<PianoNote>(sortedTiles.size)
        var lastTime = 0L

        for (tile in sortedTiles) {
            val hasLastNote = result.isNotEmpty()
            // The gap is measured from the last kept note, not the last seen one: with minGapMs
            // 100, times 0, 50, 120, 160 keep only 0 and 120.
            val isTooClose = hasLastNote && (tile.t - lastTime) < minGapMs

            if (isTooClose) {
                continue
            }

            result.add(tile)
            lastTime = tile.t
        }

        return result
    }

    /**
     * When several notes share the same [PianoNote.t], keep only the one with the highest
     * [PianoNote.key]. The result is ordered by time.
     */
    fun pickHighestPerTick(sorted: List<PianoNote>): List<PianoNote> {
        // toSortedMap orders by time even if the input is unsorted; on equal keys maxByOrNull
        // keeps the first.
        val grouped = sorted.groupBy { it.t }.toSortedMap()
        return grouped.map { (_, sameTick) ->
            sameTick.maxByOrNull { it.key }!!
        }
    }
}
