/*
 * Declares a Room database at schema version 1, with schema export off, holding one score entity
 * table that callers reach only through getScoreDao.
 */
package com.elvivan.module.common.room.data;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.elvivan.module.common.room.entity.PianoTilesScoreBean;

import org.jetbrains.annotations.NotNull;

import dao.PianoTilesScoreDao;

@Database(entities = {PianoTilesScoreBean.class}, exportSchema = false, version = 1)
public abstract class PianoRoomDatabase extends RoomDatabase {

    @NotNull
    public abstract PianoTilesScoreDao getScoreDao();

}
