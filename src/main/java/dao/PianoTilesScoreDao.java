package dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.elvivan.module.common.room.entity.PianoTilesScoreBean;

/**
 * The piano tiles high scores: one row per user and song (PianoRoomDatabase's piano_tiles_score).
 */
@Dao
public interface PianoTilesScoreDao {
    /** The stored high score of this user for this song, or null when none is stored. */
    @Query("SELECT high_score FROM piano_tiles_score WHERE user_id = ? AND song_id = ?")
    Integer getHighScore(long userId, long songId);

    /** Stores the row, replacing the one of the same user and song. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(PianoTilesScoreBean score);
}
