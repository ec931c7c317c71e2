package recording;

import androidx.annotation.NonNull;

import java.io.File;

/** Host of a RecordingsFragment: told which file was tapped in which list mode. */
public interface RecordingListener {
    void onFileSelected(@NonNull File file, int mode);
}
