/*
 * Returns notes in list order, each at most once, as time advances: takeUntil moves a shared index
 * forward and rewind resets it.
 */
package engine

import com.elvivan.module.pianotiles.data.PianoNote

class NoteCursor(
    private val notes: List<PianoNote>
) {
    private var index: Int = 0

    fun takeUntil(timeMs: Long): List<PianoNote> {
        if (index >= notes.size) return emptyList()

        val start = index
        while (index < notes.size && notes[index].t <= timeMs) {
            index++
        }

        if (index <= start) return emptyList()
        return notes.subList(start, index).toList()
    }

    fun rewind() {
        index = 0
    }
}
