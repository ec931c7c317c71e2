package recording;

import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Where recorded takes are kept, the default names of new takes, and the listing of one folder by
 * extension.
 */
public final class RecordingFiles {
    private RecordingFiles() {
    }

    /** The recordings folder on shared storage, made if missing; null when it can't be had. */
    public static File getDirectory() {
        File dir = new File(Environment.getExternalStorageDirectory(), "FendaVo");
        return dir.isDirectory() || dir.mkdirs() ? dir : null;
    }

    /**
     * A name for a new take, from the current time; a number is added while dir already holds a
     * take of that name.
     */
    public static String newRecordingPath(File dir) {
        String base = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        String name = base;
        for (int i = 2; dir != null && (new File(dir, name + ".mid").exists()
                || new File(dir, name + ".aac").exists()); i++) {
            name = base + "_" + i;
        }
        return name;
    }

    /** Keyboard takes, right in the recordings folder. */
    public static File getDefaultDir() {
        return new File(Environment.getExternalStorageDirectory(), "FendaVo");
    }

    public static File getAudioDir() {
        return new File(getDefaultDir(), "Audio");
    }

    public static File getKeyboardDir() {
        return new File(getDefaultDir(), "Keyboard");
    }

    /** The folder learn mode saves its MIDI takes to (MainWindow.MidiRecorder, "Learnmode"). */
    public static File getLearnDir() {
        return new File(getDefaultDir(), "Learnmode");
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
