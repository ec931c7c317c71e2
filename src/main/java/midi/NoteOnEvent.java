/*
 * A note-on event: a MidiNoteEvent with its command fixed at 9.
 */
package midi;

public class NoteOnEvent extends MidiNoteEvent {
    public NoteOnEvent(long tick, int channel, int note, int velocity) {
        super(tick, 9, channel, note, velocity);
    }
}
