/*
 * Keep-annotated holder for one sign status string, empty by default.
 */
package com.elvivan.module.ringring.bean

import androidx.annotation.Keep

@Keep
data class RingOrderStatus(
    val signStatus: String = ""
)
