/*
 * Wraps a Flutter MethodChannel.Result so that only the first call to success or error replies;
 * both set a shared replied flag and post the reply to the main looper. A fixed pool of eight
 * threads is shared for callers' background work.
 */
package app.channel

import android.os.Handler
import android.os.Looper
import io.flutter.plugin.common.MethodChannel
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

abstract class MethodResultReplier(private var pendingResult: MethodChannel.Result?) {
    // 只回复一次，之后的调用直接忽略
    private var replied = false

    fun success(value: Any?) {
        if (replied) return
        replied = true
        val result = pendingResult
        // Clearing the field leaves the posted lambda holding the only remaining reference to the
        // result.
        pendingResult = null

        mainHandler.post {
            result?.success(value)
        }
    }

    fun error(code: String, message: String? = null, details: Any? = null) {
        if (replied) return
        replied = true
        val result = pendingResult
        pendingResult = null

        mainHandler.post {
            result?.error(code, message, details)
        }
    }

    companion object {
        private val mainHandler = Handler(Looper.getMainLooper())

        private val executor: ExecutorService = Executors.newFixedThreadPool(8)

        /**
         * 供调用方复用的共享线程池。
         */
        @JvmStatic
        fun getExecutorService(): ExecutorService = executor
    }
}
