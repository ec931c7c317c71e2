package recording;

import android.os.Environment;

import java.io.File;
import java.util.List;

/** Where the recordings live on external storage, and the listing of one directory by extension. */
public final class RecordingFiles {
    private RecordingFiles() {
    }

    private static File dir(String name) {
        return new File(new File(Environment.getExternalStorageDirectory(), "FendaVoPiano"), name);
    }

    /** MIDI takes (and AAC) of the keyboard screen. */
    public static File getDefaultDir() {
        return dir("Recordings");
    }

    public static File getAudioDir() {
        return dir("Audio");
    }

    public static File getKeyboardDir() {
        return dir("Keyboard");
    }

    public static File getLearnDir() {
        return dir("LearnMode");
    }

    /** Adds the files of dir whose names end with ext; a missing dir adds nothing. */
    public static void collectFiles(List<File> out, File dir, String ext) {
        final File[] found = dir.listFiles();
        if (found == null) return;
        for (File f : found) {
            if (f.isFile() && f.getName().endsWith(ext)) out.add(f);
        }
    }
}
