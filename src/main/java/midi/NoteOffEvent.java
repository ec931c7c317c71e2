/*
 * A note-off event: a MidiNoteEvent with its command fixed at 8.
 */
package midi;

public class NoteOffEvent extends MidiNoteEvent {
    public NoteOffEvent(long tick, int channel, int note, int velocity) {
        super(tick, 8, channel, note, velocity);
    }
}
