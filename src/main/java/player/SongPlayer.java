package player;

import android.content.Context;
import android.net.Uri;

import com.leff.midi.MidiFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import song.Song;

/**
 * Loads a learn-mode song (a file path, a file:// URI or file:///android_asset/...) and plays it
 * at a speed to a MidiEventListener.
 */
public class SongPlayer {
    private static final String ASSET_PREFIX = "file:///android_asset/";

    public float speed = 1F;
    /** The song being played, set by prepare. */
    public Song song;
    /** The parsed file; null when it could not be opened. */
    public Song loadedSong;
    /** Where playback starts: one bar before the first note. */
    public long startTick;

    public SongPlayer(Context context, String path, int leftKey) {
        try {
            File file;
            if (path.startsWith(ASSET_PREFIX)) {
                // The parser reads files, so a bundled song is copied out first.
                file = new File(context.getCacheDir(), "learn_song.mid");
                try (InputStream in = context.getAssets().open(path.substring(ASSET_PREFIX.length()));
                     OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[4096];
                    for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                }
            } else {
                file = new File(path.startsWith("file://") ? Uri.parse(path).getPath() : path);
            }
            loadedSong = new Song(new MidiFile(file), leftKey);
            if (!loadedSong.getEvents().isEmpty()) {
                startTick = Math.max(0L, loadedSong.getEvents().get(0).tick - 4L * loadedSong.getTicksPerBeat());
            }
            // Remembered for the replay key.
            context.getSharedPreferences("settings", Context.MODE_PRIVATE).edit()
                    .putString("last_SONG_path", path).apply();
        } catch (Exception e) {
            loadedSong = null;
        }
    }

    /** Starts the loaded song from startTick at the speed, or leaves it there paused. */
    public void prepare(MidiEventListener listener, boolean paused) {
        song = loadedSong;
        if (song == null) {
            return;
        }
        song.listener = listener;
        song.setSpeed(speed);
        song.seekTo(startTick);
        if (!paused) {
            song.play();
        }
    }

    /** Stops and goes back to the start. */
    public void stop() {
        if (song != null) {
            song.pause();
            song.seekTo(startTick);
        }
    }

    public void release() {
        stop();
        if (song != null) {
            song.listener = null;
        }
        song = null;
    }
}
