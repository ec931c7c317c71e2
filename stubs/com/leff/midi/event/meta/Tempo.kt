// Stand-in for android-midi-lib's com.leff.midi.event.meta.Tempo (no registry serves the library).
package com.leff.midi.event.meta

import com.leff.midi.event.MidiEvent

/** A set-tempo meta event: [mpqn] microseconds per quarter note. */
class Tempo(tick: Long, val mpqn: Int) : MidiEvent(tick)
