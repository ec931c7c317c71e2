/*
 * One notation item with its own and parent category ids and names, plus cover, picture, tuning,
 * difficulty and description strings. Every field has a default, and favoriteId stays null unless
 * supplied.
 */
package com.fendavo.app.sheetmusic.bean

import androidx.annotation.Keep

@Keep
data class NotationContentBean(
    val id: Long = 0L,
    val parentCategoryId: Long = 0L,
    val parentCategoryName: String? = null,
    val categoryId: Long = 0L,
    val categoryName: String? = null,
    val playlistCover: String? = null,
    val notationTitle: String? = null,
    val notationTuning: String? = null,
    val notationDifficulty: String? = null,
    val notationDesc: String? = null,
    val notationPicture: String? = null,
    val favoriteId: Long? = null,
)
