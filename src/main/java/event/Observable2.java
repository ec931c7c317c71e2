/*
 * Contract for adding and removing change listeners on the main thread; each listener gets a
 * no-argument onChanged callback.
 */
package event;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

public interface Observable2 {

    @MainThread
    void addListener(@NonNull Listener listener);

    @MainThread
    void removeListener(@NonNull Listener listener);

    interface Listener {
        void onChanged();
    }
}
