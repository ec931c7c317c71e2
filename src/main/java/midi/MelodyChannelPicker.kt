/*
 * Picks the channel most likely to hold the melody, or returns null when only drum or empty
 * channels exist.
 */
package midi

object MelodyChannelPicker {
    // General MIDI reserves channel index 9 for percussion
    private const val DRUM_CHANNEL = 9

    fun findDominantChannel(notesByChannel: Map<Int, List<Int>>): Int? {
        val candidates = notesByChannel
            .filterKeys { it != DRUM_CHANNEL }
            .filterValues { it.isNotEmpty() }
        if (candidates.isEmpty()) return null
        // The highest top note wins and ties go to the channel with more notes, so [60,72] against
        // [64,65,72] picks the second.
        return candidates.entries
            .maxWithOrNull(
                compareBy<Map.Entry<Int, List<Int>>> { entry -> entry.value.maxOrNull() }
                    .thenBy { entry -> entry.value.size }
            )
            ?.key
    }
}
