/*
 * Auth response data: integral and ads flags, integral sufficiency and amount, channel and make
 * type.
 */
package com.elvivan.module.auth.bean

import androidx.annotation.Keep

@Keep
data class AuthCommonBean(
    val useIntegral: Boolean, val useAds: Boolean,
    val integralEnough: Boolean, val integralAmount: Int,
    val channelType: Int, val makeType: Int
)
