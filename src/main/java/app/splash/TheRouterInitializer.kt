/*
 * Initializes TheRouter at most once per process using double-checked locking on a volatile flag.
 */
package app.splash

import android.app.Application
import com.therouter.TheRouter

/**
 * Thread-safe, one-time TheRouter initialization.
 */
object TheRouterInitializer {
    private val lock = Any()
    @Volatile private var initialized = false

    fun init(application: Application) {
        if (initialized) return
        synchronized(lock) {
            // This second check stops a caller that waited on the lock from initializing again.
            if (initialized) return
            TheRouter.init(application, false)
            initialized = true
        }
    }
}
