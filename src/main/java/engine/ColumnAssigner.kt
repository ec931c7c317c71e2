package engine

import kotlin.random.Random

object ColumnAssigner {
    /**
     * Generates a lane [0, columnCount) for each note time, ensuring no lane is reused within [windowMs]
     * when possible. Falls back to a random column if all lanes are occupied in the window.
     */
    fun assignColumns(
        noteTimesMs: List<Long>,
        columnCount: Int,
        windowMs: Long,
        seed: Long
    ): List<Int> {
        // Random.nextInt needs a positive bound, so with no lanes every note gets column 0.
        if (columnCount <= 0) return noteTimesMs.map { 0 }
        val random = Random(seed)

        val finalColumns = ArrayList<Int>(noteTimesMs.size)
        val recent = ArrayDeque<Pair<Long, Int>>()

        for (t in noteTimesMs) {
            // With windowMs 100, a note at 0 still blocks one at 99 but not one at 100. Evicting
            // only from the front relies on ascending times.
            while (recent.isNotEmpty() && t - recent.first().first >= windowMs) {
                recent.removeFirst()
            }

            val blocked = HashSet<Int>(recent.size)
            for ((_, c) in recent) blocked.add(c)

            val chosen = pickColumn(blocked, columnCount, random)
            finalColumns.add(chosen)
            recent.addLast(t to chosen)
        }

        return finalColumns
    }

    private fun pickColumn(blocked: Set<Int>, columnCount: Int, random: Random): Int {
        if (blocked.size >= columnCount) {
            return random.nextInt(columnCount)
        }

        // Retries until a free lane comes up; at least one exists here.
        var c = random.nextInt(columnCount)
        while (blocked.contains(c)) {
            c = random.nextInt(columnCount)
        }
        return c
    }
}
