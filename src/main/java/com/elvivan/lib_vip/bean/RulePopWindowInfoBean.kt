/*
 * Holds non-null, read-only text for a rule pop-up: an id, two dates and four description strings.
 */
package com.elvivan.lib_vip.bean

import androidx.annotation.Keep

@Keep
data class RulePopWindowInfoBean(
    val id: Long,
    // 当前日期
    val currentDate: String,
    // 首笔扣款日期
    val firstDeductTime: String,
    val startDesc: String,
    val step1Desc: String,
    val step2Desc: String,
    val endDesc: String
)
