/*
 * Keeps at most one Flutter engine in the global FlutterEngineCache under a fixed id, running the
 * "mainGuitar" Dart entrypoint from a single shared, lazily built FlutterEngineGroup. Callers can
 * reuse the cached engine, force a fresh one, or tear it down. Teardown and forced recreation run
 * on the main thread, and callers on other threads wait for them to finish. Destroying an engine
 * also resets GuitarEngineReadyGate, and each new engine is registered with that gate before it is
 * cached.
 */
package app.guitar

import android.content.Context
import android.os.Handler
import android.os.Looper
import io.flutter.FlutterInjector
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.embedding.engine.FlutterEngineGroup
import io.flutter.embedding.engine.dart.DartExecutor
import java.util.concurrent.CountDownLatch

object GuitarEngineManager {

    private const val TAG = "GuitarEngineManager"

    private const val ENGINE_ID = "engine_guitar"
    private const val ENTRYPOINT_NAME = "mainGuitar"


    /**
     * Volatile, so the double-checked lock in getEngineGroup builds only one group even when
     * threads race.
     */
    @Volatile private var engineGroup: FlutterEngineGroup? = null

    private fun getEngineGroup(context: Context): FlutterEngineGroup {
        return engineGroup ?: synchronized(this) {
            engineGroup ?: FlutterEngineGroup(context.applicationContext).also {
                engineGroup = it
            }
        }
    }

    fun getOrCreateEngineId(context: Context): String {
        val cache = FlutterEngineCache.getInstance()
        // Creation runs on the caller's thread, since this path does not switch threads.
        if (cache.get(ENGINE_ID) != null) {
            return ENGINE_ID
        }
        return createAndRunEngine(context)
    }

    fun getEngineIdOnMainThread(context: Context): String {
        return runOnMainThread {
            // Always tears down any cached engine first, so the caller gets a freshly started one.
            destroyEngine()
            createAndRunEngine(context)
        }
    }

    fun destroyEngineBlocking() {
        runOnMainThread {
            destroyEngine()
        }
    }

    private fun destroyEngine() {
        val cache = FlutterEngineCache.getInstance()
        val engine = cache.get(ENGINE_ID)
        if (engine != null) {
            engine.destroy()
        }
        // The cache entry is removed and the gate reset even when no engine was cached.
        cache.remove(ENGINE_ID)
        GuitarEngineReadyGate.resetEngineReady()
    }

    private fun createAndRunEngine(context: Context): String {
        val cache = FlutterEngineCache.getInstance()
        val group = getEngineGroup(context)
        val appBundlePath = FlutterInjector.instance().flutterLoader().findAppBundlePath()

        val entrypoint = DartExecutor.DartEntrypoint(appBundlePath, ENTRYPOINT_NAME)
        val engine = group.createAndRunEngine(context.applicationContext, entrypoint)
        // The channel is registered before the engine is put in the cache.
        GuitarEngineReadyGate.registerChannel(engine)
        cache.put(ENGINE_ID, engine)

        return ENGINE_ID
    }

    // Runs the block on the main thread, waits for it and rethrows its failure
    private fun <T> runOnMainThread(block: () -> T): T {
        // Already on the main thread, so the block runs directly; posting and then waiting here
        // would block forever.
        if (Looper.myLooper() == Looper.getMainLooper()) return block()
        // One-element arrays carry the result or the error out of the posted lambda.
        val result = arrayOfNulls<Any?>(1)
        val error = arrayOfNulls<Throwable>(1)
        val latch = CountDownLatch(1)
        Handler(Looper.getMainLooper()).post {
            try {
                @Suppress("UNCHECKED_CAST")
                result[0] = block() as Any?
            } catch (t: Throwable) {
                error[0] = t
            } finally {
                latch.countDown()
            }
        }
        // Blocks with no timeout until the posted block has finished.
        latch.await()
        error[0]?.let { throw it }
        @Suppress("UNCHECKED_CAST")
        return result[0] as T
    }
}
