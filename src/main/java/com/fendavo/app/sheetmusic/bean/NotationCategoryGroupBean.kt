/*
 * Top-level notation category; subList holds its child categories and stays null when absent.
 */
package com.fendavo.app.sheetmusic.bean

import androidx.annotation.Keep

@Keep
data class NotationCategoryGroupBean(
    val id: Long = 0L,
    val categoryName: String? = null,
    val subList: MutableList<NotationCategoryBean>? = null,
)
