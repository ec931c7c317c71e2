/*
 * Implements RandomBase by forwarding each call to the current thread's ThreadLocalRandom, fetched
 * fresh every time, so no generator is stored or shared between threads.
 */
package app.random

import rng.RandomBase
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadRandom: RandomBase() {
    override fun random(): Random = ThreadLocalRandom.current()
    /**
     * Ranges are half-open: until is excluded and must exceed from.
     */
    override fun nextIntInRange(from: Int, until: Int) = ThreadLocalRandom.current().nextInt(from, until)
    override fun nextLongUntil(bound: Long) = ThreadLocalRandom.current().nextLong(bound)
    override fun nextDoubleUntil(bound: Double) = ThreadLocalRandom.current().nextDouble(bound)
    override fun nextLongInRange(from: Long, until: Long) = ThreadLocalRandom.current().nextLong(from, until)
}
