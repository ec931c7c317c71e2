/*
 * Asks this app's own ContentProvider, through a call on a new named thread, to prewarm the
 * simulator; an atomic flag lets a single request through at a time.
 */
package app.elnovia

import android.content.Context
import android.net.Uri
import android.os.Bundle
import java.util.concurrent.atomic.AtomicBoolean

/** 在后台线程通过 ContentProvider 触发古筝模拟器的 Flutter 预热。 */
object ElnoviaBootstrap {   //预热逻辑
    private const val PREWARM_ACTION = "prewarm_simulator"
    private const val TAG = "ElnoviaBootstrap"
    private val prewarming = AtomicBoolean(false)

    @JvmStatic
    fun prewarm(context: Context) {
        // Only the caller that flips the flag from false to true goes on; a successful call leaves
        // it set, so every later call returns here.
        if (!prewarming.compareAndSet(false, true)) {
            return
        }
        val appContext = context.applicationContext
        Thread({
            callPrewarm(appContext)
        }, "elnovia-prewarm").start()
    }

    private fun callPrewarm(context: Context) {
        val authority = context.packageName + ".elnovia_flutter_init"
        val uri = Uri.parse("content://$authority")
        val result = runCatching {
            context.contentResolver.call(uri, PREWARM_ACTION, null, Bundle.EMPTY)
        }
        // 调用失败时允许再次预热
        if (result.isFailure) {
            prewarming.set(false)
        }
    }
}
