package midi;

/**
 * An event for the keyboards: MIDI channel messages (8 note off, 9 note on, 11 controller) and the
 * keyboard's own window commands (2/3 page right/left, 4/5 step right/left, 6 move, 14 all off).
 */
public class MidiEvent {
    public final long tick;
    public final int command;
    public final int channel;
    public final int data1;
    public final int data2;
    public int row;
    public int column;

    public MidiEvent(long tick, int command, int channel, int data1, int data2) {
        this.tick = tick;
        this.command = command;
        this.channel = channel;
        this.data1 = data1;
        this.data2 = data2;
    }

    public int getCommand() {
        return command;
    }
}
