/*
 * Holds one show flag; @Keep keeps it intact under code shrinking.
 */
package com.elvivan.module.basepage.bean

import androidx.annotation.Keep

@Keep
data class NormalSubscribeStatusBean(val show: Boolean)
