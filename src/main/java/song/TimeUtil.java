package song;

/** Converts MIDI ticks to time. */
public final class TimeUtil {
    private TimeUtil() {
    }

    /** tempo is in microseconds per quarter note; ticksPerBeat is the file's resolution. */
    public static long ticksToMillis(long ticks, int ticksPerBeat, int tempo) {
        return ticks * tempo / ticksPerBeat / 1000L;
    }
}
