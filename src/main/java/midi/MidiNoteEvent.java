package midi;

/** A note event: note (= noteNumber) is data1, the velocity data2. */
public class MidiNoteEvent extends MidiEvent {
    public final int note;
    public final int noteNumber;
    public int track;

    public MidiNoteEvent(long tick, int command, int channel, int note, int velocity) {
        super(tick, command, channel, note, velocity);
        this.note = note;
        this.noteNumber = note;
    }

    public int getVelocity() {
        return data2;
    }
}
