/*
 * Builds the simulator engine once, on the main thread, and stores it in FlutterEngineCache under
 * the key that isEngineCached reads. Callers that arrive during a build join a shared callback
 * list, and all of them get the same result. A failed build caches nothing, so a later call tries
 * again.
 */
package app.elnovia

import android.content.Context
import android.os.Handler
import android.os.Looper
import io.flutter.embedding.engine.FlutterEngineCache

/**
 * 懒加载 elnovia_simulator 的 FlutterEngine 并放入 FlutterEngineCache。
 *
 * - [scheduleWarmup]：主线程队列空闲时初始化
 * - [ensureEngine]：按需初始化，完成后回调结果
 */
internal object ElnoviaEnginePreparer {
    private const val TAG = "ElnoviaEnginePreparer"

    private val mainHandler = Handler(Looper.getMainLooper())
    private val pendingCallbacks = mutableListOf<(Boolean) -> Unit>()
    private var initializing = false

    /** 空闲时自动预加载引擎（在主线程消息处理完毕后执行）。 */
    fun scheduleWarmup(context: Context) {
        if (isEngineCached()) return
        mainHandler.post {
            // Returning false removes the idle handler after one run; the cache is checked again
            // because an engine may have been built between the post and the idle moment.
            Looper.getMainLooper().queue.addIdleHandler {
                if (isEngineCached()) {
                    return@addIdleHandler false
                }
                val appContext = context.applicationContext
                ensureEngine(appContext) { ok ->
                }
                false
            }
        }
    }

    /** 确保引擎已初始化；回调在主线程。 */
    fun ensureEngine(context: Context, onComplete: (Boolean) -> Unit) {
        if (isEngineCached()) {
            mainHandler.post { onComplete(true) }
            return
        }

        // Example: if A and B call before a build ends, A sees initializing false and starts the
        // build, while B only queues its callback; both later receive the same ok.
        val shouldStart = synchronized(this) {
            pendingCallbacks.add(onComplete)
            val wasInitializing = initializing
            initializing = true
            !wasInitializing
        }
        if (!shouldStart) return

        val appContext = context.applicationContext
        // The build runs on the main thread because the loader initialization inside createEngine
        // returns false on any other thread.
        mainHandler.post {
            val engine = ElnoviaEngineFactory.createEngine(appContext, "elnoviaSimulatorMain")
            val ok = if (engine != null) {
                FlutterEngineCache.getInstance().put("elnovia_simulator_engine", engine)
                true
            } else {
                false
            }

            val callbacks: List<(Boolean) -> Unit>
            // The list is copied and cleared under the lock, so a callback that calls ensureEngine
            // again adds to a fresh list, not the one being iterated.
            synchronized(this) {
                initializing = false
                callbacks = pendingCallbacks.toList()
                pendingCallbacks.clear()
            }

            for (cb in callbacks) {
                cb.invoke(ok)
            }
        }
    }

    fun isEngineCached(): Boolean {
        return FlutterEngineCache.getInstance()
            .get("elnovia_simulator_engine") != null
    }
}
