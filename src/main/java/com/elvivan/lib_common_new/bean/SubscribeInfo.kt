package com.elvivan.lib_common_new.bean

import androidx.annotation.Keep

/** The user's ring subscription: whether it is on, where to cancel it and its goods type. */
@Keep
data class SubscribeInfo(
    val userRingStatus: Boolean = false,
    val ringUnsubscribeUrl: String? = null,
    val goodsType: Int = 0,
)
