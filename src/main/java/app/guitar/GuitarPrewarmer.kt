/*
 * Starts a one-time background warm-up that checks whether the guitar engine is cached. If it is
 * not, the warm-up posts its creation to the main thread through GuitarEngineManager. An
 * AtomicBoolean lets only the first start run, and it is cleared again only if the check throws.
 */
package app.guitar

import android.content.Context
import android.os.Handler
import android.os.Looper
import io.flutter.embedding.engine.FlutterEngineCache
import java.util.concurrent.atomic.AtomicBoolean

object GuitarPrewarmer {
    private const val TAG = "GuitarBootstrap"
    private val prewarmStarted = AtomicBoolean(false)

    fun startPrewarm(context: Context) {
        // Only the first caller flips the flag, so later calls return without starting a thread.
        if (!prewarmStarted.compareAndSet(false, true)) return
        val appCtx = context.applicationContext
        Thread({ prewarmEngine(appCtx) }, "guitar-prewarm").start()
    }

    fun prewarmEngine(context: Context) {
        val cacheKey = "engine_guitar"
        try {
            val cache = FlutterEngineCache.getInstance()
            if (cache.get(cacheKey) != null) return
            // The engine has to be created on the main thread
            Handler(Looper.getMainLooper()).post { ensureEngine(context) }

        } catch (t: Throwable) {
            // Allow a later prewarm attempt
            prewarmStarted.set(false)
        }
    }
    private fun ensureEngine(context: Context) {
        val cacheKey = "engine_guitar"
        val cache = FlutterEngineCache.getInstance()
        // Checked again on the main thread, because the engine may have been created after the
        // post was queued.
        if (cache.get(cacheKey) != null) return

        GuitarEngineManager.getOrCreateEngineId(context)
    }
}
