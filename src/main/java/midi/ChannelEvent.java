package midi;

/** A channel-wide event whose value is data2. */
public class ChannelEvent extends MidiEvent {
    public ChannelEvent(long tick, int command, int channel, int data1, int data2) {
        super(tick, command, channel, data1, data2);
    }

    public int getValue() {
        return data2;
    }
}
