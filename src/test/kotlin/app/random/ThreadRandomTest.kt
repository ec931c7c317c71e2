package app.random

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Robolectric: kotlin.random.Random reads Build.VERSION on start, which fails outside the sandbox
// and then breaks the Robolectric tests run after it in the same JVM
@RunWith(RobolectricTestRunner::class)
class ThreadRandomTest {
    @Test
    fun drawsStayInTheirRanges() {
        val random = ThreadRandom()
        repeat(200) {
            assertTrue(random.nextIntInRange(5, 8) in 5 until 8)
            assertTrue(random.nextLongInRange(-3L, 2L) in -3L until 2L)
            assertTrue(random.nextLongUntil(4L) in 0L until 4L)
            assertTrue(random.nextDoubleUntil(0.5).let { it >= 0.0 && it < 0.5 })
        }
    }

    @Test(expected = IllegalArgumentException::class)
    fun emptyRangeIsRejected() {
        ThreadRandom().nextIntInRange(3, 3)
    }
}
