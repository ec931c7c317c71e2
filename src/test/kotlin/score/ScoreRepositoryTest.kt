/*
 * Checks under Robolectric that ScoreRepository keeps the higher of the stored and the new score
 * for each song id, answers with that kept value, and that the value survives when a second Room
 * database is opened on the same file.
 */
package score

import androidx.room.Room
import com.elvivan.module.common.room.data.PianoRoomDatabase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ScoreRepositoryTest {
    /**
     * Each call builds a fresh database over the same "scores.db" file, so later calls see rows
     * that earlier calls stored.
     */
    private fun scores() = ScoreRepository(
        Room.databaseBuilder(RuntimeEnvironment.getApplication(), PianoRoomDatabase::class.java, "scores.db").build().getScoreDao()
    )

    @Test
    fun theBiggerScoreIsKeptPerSongAndReadBackFromTheDatabase() {
        val scores = scores()
        assertEquals(30, scores.saveScore(9L, 30).blockingGet())
        // 12 is below the stored 30, so the answer and the stored value stay 30.
        assertEquals(30, scores.saveScore(9L, 12).blockingGet())
        assertEquals(12, scores.saveScore(10L, 12).blockingGet())
        // a second database over the same file reads what the first one stored
        assertEquals(30, scores().saveScore(9L, 29).blockingGet())
        // 45 beats the stored 30, so it replaces it and comes back.
        assertEquals(45, scores().saveScore(9L, 45).blockingGet())
    }
}
