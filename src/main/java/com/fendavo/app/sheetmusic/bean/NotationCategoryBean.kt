/*
 * One notation category: a numeric id defaulting to 0 and an optional name.
 */
package com.fendavo.app.sheetmusic.bean

import androidx.annotation.Keep

@Keep
data class NotationCategoryBean(
    val id: Long = 0L,
    val categoryName: String? = null,
)
