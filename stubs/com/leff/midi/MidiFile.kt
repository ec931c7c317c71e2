// Stand-in for android-midi-lib (com.leff.midi.MidiFile and MidiTrack), which no registry serves:
// reads a Standard MIDI File's header and its MTrk chunks.
package com.leff.midi

import com.leff.midi.event.MidiEvent
import com.leff.midi.event.NoteOff
import com.leff.midi.event.NoteOn
import com.leff.midi.event.meta.Tempo
import java.io.File
import java.io.IOException
import java.nio.ByteBuffer

class MidiFile(file: File) {
    val resolution: Int
    val tracks = ArrayList<MidiTrack>()

    init {
        val b = file.readBytes()
        if (b.size < 14 || String(b, 0, 4, Charsets.US_ASCII) != "MThd") throw IOException("Not a MIDI file")
        val buf = ByteBuffer.wrap(b)
        // Ticks per quarter note; a negative value is an SMPTE division.
        resolution = buf.getShort(12).toInt()
        var pos = 8 + buf.getInt(4)
        while (pos + 8 <= b.size) {
            val len = buf.getInt(pos + 4)
            // Chunks of other types are skipped by their length.
            if (String(b, pos, 4, Charsets.US_ASCII) == "MTrk") tracks.add(MidiTrack(b.copyOfRange(pos + 8, pos + 8 + len)))
            pos += 8 + len
        }
    }
}

/** Holds the track's note-on, note-off and tempo events; other events are read past. */
class MidiTrack(data: ByteArray) {
    val events = ArrayList<MidiEvent>()

    init {
        var pos = 0
        var tick = 0L
        var status = 0
        fun u() = data[pos++].toInt() and 0xFF
        fun varLen(): Int {
            var v = 0
            do {
                val c = u()
                v = (v shl 7) or (c and 0x7F)
            } while (c and 0x80 != 0)
            return v
        }
        while (pos < data.size) {
            tick += varLen()
            val first = data[pos].toInt() and 0xFF
            if (first >= 0x80) pos++
            when (first) {
                0xFF -> {
                    val type = u()
                    val end = varLen() + pos
                    if (type == 0x51) events.add(Tempo(tick, (u() shl 16) or (u() shl 8) or u()))
                    pos = end
                    status = 0
                }
                0xF0, 0xF7 -> {
                    val len = varLen()
                    pos += len
                    status = 0
                }
                else -> {
                    // A data byte here reuses the last status (running status).
                    if (first >= 0x80) status = first
                    val cmd = status and 0xF0
                    val d1 = u()
                    val d2 = if (cmd == 0xC0 || cmd == 0xD0) 0 else u()
                    if (cmd == 0x90) events.add(NoteOn(tick, status and 0x0F, d1, d2))
                    if (cmd == 0x80) events.add(NoteOff(tick, status and 0x0F, d1, d2))
                }
            }
        }
    }
}
