/*
 * Room's concrete implementation of PianoRoomDatabase. createOpenHelper wires a RoomOpenHelper
 * delegate that creates, drops, validates and opens the single piano_tiles_score table, and Room
 * calls these hooks as the file is created, opened or migrated. createInvalidationTracker lets
 * observers hear of writes to that table, and clearAllTables empties it. getScoreDao lazily builds
 * one DAO bound to this database and shares it with every caller. No auto-migrations or migration
 * specs are declared.
 */
package com.elvivan.module.common.room.data;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import dao.PianoTilesScoreDao;
import dao.PianoTilesScoreDaoImpl;

public final class PianoRoomDatabase_Impl extends PianoRoomDatabase {
  /**
   * Volatile so the unlocked null check in getScoreDao sees a DAO fully built by another thread.
   */
  public volatile PianoTilesScoreDao _pianoTilesScoreDao;

  @Override
  @NonNull
  public SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Delegate(1) states schema version 1. The hash strings passed after the delegate let
    // RoomOpenHelper compare the identity stored in room_master_table against this schema.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // The composite key (user_id, song_id) allows one high_score row per user per song, so the
        // same pair can never be stored twice.
        db.execSQL("CREATE TABLE IF NOT EXISTS `piano_tiles_score` (`user_id` INTEGER NOT NULL, `song_id` INTEGER NOT NULL, `high_score` INTEGER NOT NULL, PRIMARY KEY(`user_id`, `song_id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps exactly one identity row, which later opens read to detect a
        // schema mismatch.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6335f7e699ea356d3b6f3cfc9e2209f9')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Only the entity table is dropped; room_master_table stays and is rewritten when
        // createAllTables runs again.
        db.execSQL("DROP TABLE IF EXISTS `piano_tiles_score`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // The handle is stored and the invalidation tracker is set up before user callbacks run,
        // so those callbacks already see a usable, tracked database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Room's usual pre-migration step removes its FTS sync triggers before any migration
        // alters tables.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // Expected schema for the table. The third argument marks a column NOT NULL, and the
        // fourth gives its primary-key position: user_id is 1, song_id is 2, and high_score is 0,
        // meaning it is not part of the key.
        final HashMap<String, TableInfo.Column> _columnsPianoTilesScore = new HashMap<String, TableInfo.Column>(3);
        _columnsPianoTilesScore.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPianoTilesScore.put("song_id", new TableInfo.Column("song_id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPianoTilesScore.put("high_score", new TableInfo.Column("high_score", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPianoTilesScore = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPianoTilesScore = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPianoTilesScore = new TableInfo("piano_tiles_score", _columnsPianoTilesScore, _foreignKeysPianoTilesScore, _indicesPianoTilesScore);
        final TableInfo _existingPianoTilesScore = TableInfo.read(db, "piano_tiles_score");
        // TableInfo.read gives the table as it exists on disk. Any difference in columns, keys or
        // indices returns an invalid result with both descriptions, and opening the database then
        // fails.
        if (!_infoPianoTilesScore.equals(_existingPianoTilesScore)) {
          return new RoomOpenHelper.ValidationResult(false, "piano_tiles_score(com.elvivan.module.common.room.entity.PianoTilesScoreBean).\n"
                  + " Expected:\n" + _infoPianoTilesScore + "\n"
                  + " Found:\n" + _existingPianoTilesScore);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "6335f7e699ea356d3b6f3cfc9e2209f9", "c91df5cefeba7de135dfad2cbc751280");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The file name and the open callback travel through the configured factory, which lets tests
    // or callers swap the SQLite backend.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only piano_tiles_score is tracked. The shadow-table and view maps are empty because the
    // schema has no FTS tables or views.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "piano_tiles_score");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, since deleting and vacuuming block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The DELETE runs inside a transaction, and endTransaction sits in finally, so a failure
      // rolls the rows back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `piano_tiles_score`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full WAL checkpoint after commit moves the cleared pages into the main file before
      // VACUUM shrinks it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped when an outer transaction is
      // still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO to the type converters it needs
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Asks the DAO implementation which type converters its queries need.
    _typeConvertersMap.put(PianoTilesScoreDao.class, PianoTilesScoreDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs exist for this schema.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto-migrations exist, so upgrades past version 1 need migrations supplied elsewhere.
    final List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
    return _autoMigrations;
  }

  @Override
  public PianoTilesScoreDao getScoreDao() {
    // Double-checked locking. If two threads both find null, the first to enter the lock builds
    // the DAO. The second then sees it non-null inside the lock and returns the same instance.
    if (_pianoTilesScoreDao != null) {
      return _pianoTilesScoreDao;
    } else {
      synchronized(this) {
        if(_pianoTilesScoreDao == null) {
          _pianoTilesScoreDao = new PianoTilesScoreDaoImpl(this);
        }
        return _pianoTilesScoreDao;
      }
    }
  }
}
