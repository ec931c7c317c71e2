package rng

import kotlin.random.Random

/**
 * A [Random] that draws its bits from the java.util.Random that [random] returns, and its range
 * draws from the subclass.
 */
abstract class RandomBase : Random() {
    abstract fun random(): java.util.Random
    abstract fun nextIntInRange(from: Int, until: Int): Int
    abstract fun nextLongUntil(bound: Long): Long
    abstract fun nextDoubleUntil(bound: Double): Double
    abstract fun nextLongInRange(from: Long, until: Long): Long

    // the upper bitCount bits of one int; 0 when bitCount is 0
    override fun nextBits(bitCount: Int): Int = random().nextInt() ushr (32 - bitCount) and (-bitCount shr 31)
    override fun nextInt(from: Int, until: Int): Int = nextIntInRange(from, until)
    override fun nextLong(until: Long): Long = nextLongUntil(until)
    override fun nextDouble(until: Double): Double = nextDoubleUntil(until)
    override fun nextLong(from: Long, until: Long): Long = nextLongInRange(from, until)
}
