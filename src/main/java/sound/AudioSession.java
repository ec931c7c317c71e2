package sound;

/** An open audio session of an instrument screen; the screen closes it when it stops. */
public interface AudioSession {
    void close();
}
