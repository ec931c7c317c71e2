package recording;

import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Where recorded takes are kept, and the default names of new takes.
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
}
