/*
 * Turns a MIDI file into a PianoSheet. Tempo events from every track build one MidiTimeline.
 * Note-ons are grouped by channel so that MelodyChannelPicker can choose a melody channel. The
 * kept notes become key-indexed, timed PianoNotes, which pass through NoteSanitizer.
 */
package midi

import com.elvivan.module.pianotiles.data.PianoNote
import com.elvivan.module.pianotiles.data.PianoSheet
import engine.NoteSanitizer
import java.io.File
import java.io.IOException
import com.leff.midi.MidiFile
import com.leff.midi.event.NoteOn
import com.leff.midi.event.meta.Tempo

object MidiToSheetConverter {
    @Throws(IOException::class)
    fun convert(file: File, title: String): PianoSheet {
        val midi = MidiFile(file)
        // Falls back to 480 ticks per quarter when the header resolution is zero or negative,
        // which keeps tickToMillis from returning 0 for every note.
        val ticksPerQuarter = midi.resolution.takeIf { it > 0 } ?: 480

        val tempoChanges = mutableListOf<TempoChange>()
        midi.tracks.forEach { track ->
            track.events.forEach { event ->
                if (event is Tempo) {
                    tempoChanges.add(
                        TempoChange(
                            tick = event.tick,
                            microsecondsPerQuarter = event.mpqn,
                        )
                    )
                }
            }
        }
        val timeline = MidiTimeline(ticksPerQuarter, tempoChanges)

        val noteOns = mutableListOf<NoteEvent>()
        midi.tracks.forEach { track ->
            track.events.forEach { event ->
                if (event is NoteOn && event.velocity > 0) {
                    noteOns.add(
                        NoteEvent(
                            channel = event.channel,
                            key = event.noteValue,
                            tick = event.tick,
                        )
                    )
                }
            }
        }

        val notesByChannel = mutableMapOf<Int, MutableList<Int>>()
        noteOns.forEach { note ->
            notesByChannel.getOrPut(note.channel) { mutableListOf() }.add(note.key)
        }
        val melodyChannel = MelodyChannelPicker.findDominantChannel(notesByChannel)

        val rawNotes = noteOns
            .filter { melodyChannel == null || it.channel == melodyChannel }
            .map { note ->
                // MIDI note 21 (A0) is the lowest piano key
                PianoNote(
                    note.key - 21,
                    timeline.tickToMillis(note.tick),
                )
            }

        val sanitized = NoteSanitizer.sanitize(rawNotes)
        return PianoSheet(
            title,
            sanitized.lastOrNull()?.t ?: 0L,
            sanitized,
        )
    }
}
