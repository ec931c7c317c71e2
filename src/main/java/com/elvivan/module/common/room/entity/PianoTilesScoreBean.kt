/*
 * Room row holding one high score, keyed by the user and song pair, so each user has at most one
 * row per song.
 */
package com.elvivan.module.common.room.entity

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(tableName = "piano_tiles_score", primaryKeys = ["user_id", "song_id"])
@Keep
data class PianoTilesScoreBean(
    @ColumnInfo(name = "user_id") val userId: Long,
    @ColumnInfo(name = "song_id") val songId: Long,
    @ColumnInfo(name = "high_score") val highScore: Int
)
