package midi;

/** Controller change (command 11): controller number data1, value data2. */
public class ControlChangeEvent extends ChannelEvent {
    public ControlChangeEvent(long tick, int channel, int controller, int value) {
        super(tick, 11, channel, controller, value);
    }

    public int getControllerNumber() {
        return data1;
    }

    public int getController() {
        return data1;
    }
}
