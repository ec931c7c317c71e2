package midi

/** A tempo meta event: from [tick] on, a quarter note lasts [microsecondsPerQuarter]. */
data class TempoChange(val tick: Long, val microsecondsPerQuarter: Int)
