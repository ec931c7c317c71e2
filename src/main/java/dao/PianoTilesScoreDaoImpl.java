/*
 * Runs the two score queries against Room's database. insert wraps the prepared REPLACE statement
 * in a transaction, and getHighScore reads the first column of the first row. The insertion
 * adapter is built once in the constructor and reused for every insert.
 */
package dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.elvivan.module.common.room.entity.PianoTilesScoreBean;

import java.util.Collections;
import java.util.List;

/**
 * The DAO as Room's processor writes it (PianoRoomDatabase_Impl.getScoreDao hands it out).
 */
public final class PianoTilesScoreDaoImpl implements PianoTilesScoreDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PianoTilesScoreBean> __insertionAdapterOfPianoTilesScoreBean;

  public PianoTilesScoreDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // The column order here must match the bind indexes 1 to 3 below. OR REPLACE makes a row whose
    // key clashes with a stored one overwrite it rather than fail.
    this.__insertionAdapterOfPianoTilesScoreBean = new EntityInsertionAdapter<PianoTilesScoreBean>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `piano_tiles_score` (`user_id`,`song_id`,`high_score`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PianoTilesScoreBean value) {
        stmt.bindLong(1, value.getUserId());
        stmt.bindLong(2, value.getSongId());
        stmt.bindLong(3, value.getHighScore());
      }
    };
  }

  @Override
  public void insert(final PianoTilesScoreBean score) {
    __db.assertNotSuspendingTransaction();
    // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
    // insert back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfPianoTilesScoreBean.insert(score);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Integer getHighScore(final long userId, final long songId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT high_score FROM piano_tiles_score WHERE user_id = ? AND song_id = ?", 2);
    _statement.bindLong(1, userId);
    _statement.bindLong(2, songId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Integer _result;
      // No matching row, or a NULL high_score, gives null rather than 0, so callers can tell "no
      // score yet" from a score of zero.
      if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
        _result = _cursor.getInt(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled statement released even when reading fails.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * No type converters are needed, because all three columns bind as plain longs.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
