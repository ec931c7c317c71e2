/*
 * Lets native code block until the Dart side reports on a method channel that the guitar engine is
 * ready. registerChannel clears the flag and installs a handler that calls markEngineReady for
 * onEngineReady. markEngineReady sets the flag under the shared lock and wakes every thread
 * waiting in awaitEngineReady. A waiter that runs out of time gets false rather than an exception,
 * and resetEngineReady clears the flag again.
 */
package app.guitar

import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * 吉他引擎就绪门闸
 *
 * Dart 侧通过 `com.elvivan.instrumentsmaster/guitar_engine.onEngineReady` 通知 native
 * 吉他引擎已就绪；原生层可通过 [GuitarEngineReadyGate.awaitEngineReady] 阻塞等待。
 */
object GuitarEngineReadyGate {
    private const val TAG = "GuitarEngineReadyGate"
    const val ENGINE_CHANNEL = "com.elvivan.instrumentsmaster/guitar_engine"
    const val METHOD_ENGINE_READY = "onEngineReady"

    /** 较短的等待时长 */
    const val DEFAULT_WAIT_MS = 30_000L

    /** 默认的最长等待时长 */
    const val MAX_WAIT_MS = 60_000L

    /**
     * Volatile lets isEngineReady and the unlocked fast path in awaitEngineReady see a write made
     * under the lock without taking it.
     */
    @Volatile
    private var engineReady = false
    private val engineLock = Object()

    /** 是否已收到 Dart 侧的引擎就绪通知 */
    fun isEngineReady(): Boolean = engineReady

    /** 阻塞等待引擎就绪；就绪返回 true，超时返回 false */
    @Throws(InterruptedException::class)
    fun awaitEngineReady(timeoutMs: Long = MAX_WAIT_MS): Boolean {
        if (engineReady) return true
        synchronized(engineLock) {
            // The flag is checked again under the lock because markEngineReady sets it and
            // notifies while holding that lock, so a waiter cannot miss the notify between its
            // check and its wait.
            if (engineReady) return true
            // A fixed deadline means a spurious wakeup only shortens the next wait. For example,
            // with timeoutMs 60000 and a wakeup after 20000 ms while the flag is still false, the
            // thread waits about 40000 ms more. A timeoutMs of zero or less returns false at once.
            val deadline = System.currentTimeMillis() + timeoutMs
            while (!engineReady) {
                val remaining = deadline - System.currentTimeMillis()
                if (remaining <= 0) return false
                engineLock.wait(remaining)
            }
            return true
        }
    }

    /** 标记引擎就绪（MethodChannel handler 在收到通知后调用） */
    fun markEngineReady() {
        synchronized(engineLock) {
            if (!engineReady) {
                engineReady = true
                engineLock.notifyAll()
            }
        }
    }

    /** 在安装好的 FlutterEngine 上注册吉他引擎就绪通道 */
    fun registerChannel(engine: FlutterEngine) {
        // 重新注册时重置就绪状态
        engineReady = false
        MethodChannel(engine.dartExecutor.binaryMessenger, ENGINE_CHANNEL)
            .setMethodCallHandler { call, result ->
                if (call.method == METHOD_ENGINE_READY) {
                    markEngineReady()
                    result.success(null)
                } else {
                    result.notImplemented()
                }
            }
    }

    /** 重置引擎就绪状态 */
    fun resetEngineReady() {
        synchronized(engineLock) { engineReady = false }
    }
}
