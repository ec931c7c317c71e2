// Stand-in for android-midi-lib's com.leff.midi.event.MidiEvent, NoteOn and NoteOff (no registry serves the
// library): events as com.leff.midi.MidiTrack reads them.
package com.leff.midi.event

/** An event at [tick], counted from the start of its track. */
abstract class MidiEvent(val tick: Long)

/** A note-on message; a velocity of 0 means note off. */
class NoteOn(tick: Long, val channel: Int, val noteValue: Int, val velocity: Int) : MidiEvent(tick)

/** A note-off message. */
class NoteOff(tick: Long, val channel: Int, val noteValue: Int, val velocity: Int) : MidiEvent(tick)
