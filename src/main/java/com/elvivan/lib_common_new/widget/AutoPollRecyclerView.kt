/*
 * Scrolls the list on its own by posting a tick that moves it 2 px on each axis and reposts itself
 * every pollInterval ms. Two flags hold the state: isPolling means a tick chain is live, and
 * resumeOnRelease means polling was requested and should come back after a touch. A touch-down
 * stops the chain but keeps resumeOnRelease, so the matching up, cancel or outside event restarts
 * it through startPolling.
 */
package com.elvivan.lib_common_new.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import java.lang.ref.WeakReference

class AutoPollRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null

) : RecyclerView(context, attrs) {

    private var isPolling = false
    private var resumeOnRelease = false
    private var pollInterval = 16L // 默认滚动间隔时间（16毫秒，约60FPS）
    /**
     * Holds the view weakly, so a queued tick does not keep it reachable, and a tick whose view is
     * gone or whose flags were cleared does not repost.
     */
    private var pollRunnable = PollRunnable(this)

    fun startPolling() {
        if (isPolling) {
            stopPolling()
        }
        resumeOnRelease = true
        isPolling = true
        // At the default 16 ms, each 2 px tick gives about 125 px per second.
        postDelayed(pollRunnable, pollInterval)
    }

    fun stopPolling() {
        isPolling = false
        resumeOnRelease = false
        removeCallbacks(pollRunnable)
    }

    private class PollRunnable(recyclerView: AutoPollRecyclerView) : Runnable {
        private val viewRef = WeakReference(recyclerView)

        override fun run() {
            val view = viewRef.get()
            if (view != null && view.isPolling && view.resumeOnRelease) {
                view.scrollBy(2, 2)
                view.postDelayed(this, view.pollInterval)
            }
        }
    }

    override fun onTouchEvent(e: MotionEvent?): Boolean {
        return when (e!!.action) {
            MotionEvent.ACTION_DOWN -> {
                if (isPolling) {
                    // resumeOnRelease is left set here, which is what lets ACTION_UP resume
                    // polling.
                    isPolling = false
                    removeCallbacks(pollRunnable)
                }
                super.onTouchEvent(e)
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_OUTSIDE -> {
                if (resumeOnRelease) {
                    startPolling()
                }
                super.onTouchEvent(e)
            }

            else -> super.onTouchEvent(e)
        }
    }

    fun setAutoPollTime(time: Long) {
        pollInterval = time
    }
}
