package engine

import com.elvivan.module.pianotiles.data.PianoNote

object NoteSanitizer {
    private class ByTimeComparator : Comparator<PianoNote> {
        override fun compare(a: PianoNote, b: PianoNote): Int {
            return a.t.compareTo(b.t)
        }
    }

    /** Drops notes with a key outside 0..87 or a negative time and sorts the rest by time. */
    fun sanitize(raw: List<PianoNote>): List<PianoNote> {
        // Keys 0..87 cover 88 keys. sortedWith is stable, so notes with equal times keep their
        // input order.
        return raw
            .filter { it.key >= 0 && it.key < 88 && it.t >= 0 }
            .sortedWith(ByTimeComparator())
    }
}
