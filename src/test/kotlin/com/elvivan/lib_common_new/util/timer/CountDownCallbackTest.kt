/*
 * Drives a 3000 ms CountDownTimer with 1000 ms steps on Robolectric's paused main looper, so time
 * moves only when idleFor is called.
 */
package com.elvivan.lib_common_new.util.timer

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CountDownCallbackTest {
    @Test
    fun countdownTicksPausesAndFinishes() {
        val ticks = mutableListOf<Long>()
        var paused = -1L
        var finished = 0
        val timer = CountDownTimer(null, 3000, 1000)
        timer.setCallback(object : CountDownCallback {
            override fun onTick(currentTimeMillis: Long) { ticks += currentTimeMillis }
            override fun onPause(currentTimeMillis: Long) { paused = currentTimeMillis }
            override fun onFinish() { finished++ }
        })
        val looper = shadowOf(Looper.getMainLooper())
        timer.start()
        looper.idleFor(Duration.ofMillis(1500))
        // Ticks report the time left: 3000 at the start and 2000 after one second. By 1500 ms no
        // third tick has come.
        assertEquals(listOf(3000L, 2000L), ticks)
        timer.pause()
        // pause reports the exact time left, 3000 - 1500 = 1500, not the last tick value.
        assertEquals(1500L, paused)
        looper.idleFor(Duration.ofSeconds(10))
        assertEquals(0, finished)
        timer.resume()
        looper.idleFor(Duration.ofSeconds(2))
        assertEquals(1, finished)
        // After resume, the remaining 1500 ms run out within two seconds, so finish fires once and
        // the last tick falls between 1 and 1000.
        assertTrue(ticks.last() in 1..1000)
    }
}
