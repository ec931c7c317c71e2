/*
 * Converts MIDI ticks to milliseconds using a tempo map that always starts at tick 0.
 */
package midi

class MidiTimeline(
    private val ticksPerQuarter: Int,
    tempoChanges: List<TempoChange>,
) {
    private val tempoChanges: List<TempoChange> = run {
        val sorted = tempoChanges.sortedBy { it.tick }
        if (sorted.isEmpty() || sorted.first().tick > 0) {
            // MIDI default tempo: 500,000 microseconds per quarter note
            listOf(TempoChange(tick = 0, microsecondsPerQuarter = 500_000)) + sorted
        } else {
            sorted
        }
    }

    fun tickToMillis(tick: Long): Long {
        if (ticksPerQuarter <= 0) return 0
        var millis = 0.0
        // Sums each tempo segment up to tick: at 480 ticks per quarter, with 500,000 at tick 0 and
        // 250,000 at tick 960, tick 1440 gives 1000 + 250 = 1250 ms.
        for (i in tempoChanges.indices) {
            val current = tempoChanges[i]
            // Any tick at or below 0 yields 0.
            if (current.tick >= tick) break
            val segmentEnd = if (i + 1 < tempoChanges.size) {
                minOf(tempoChanges[i + 1].tick, tick)
            } else {
                tick
            }
            val segmentTicks = segmentEnd - current.tick
            millis += segmentTicks.toDouble() * current.microsecondsPerQuarter / ticksPerQuarter / 1000.0
        }
        return millis.toLong()
    }
}
