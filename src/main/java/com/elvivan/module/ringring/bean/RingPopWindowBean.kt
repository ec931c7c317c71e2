/*
 * Keep-annotated holder for an optional popup image and a function id that defaults to 0.
 */
package com.elvivan.module.ringring.bean

import androidx.annotation.Keep

@Keep
data class RingPopWindowBean(val popupImage: String? = null, val functionId: Long = 0L)
