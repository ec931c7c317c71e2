package midi

/** A sounding note-on read from a MIDI track: its [channel], MIDI [key] and start [tick]. */
data class NoteEvent(val channel: Int, val key: Int, val tick: Long)
