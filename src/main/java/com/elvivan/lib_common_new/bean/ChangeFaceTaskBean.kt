package com.elvivan.lib_common_new.bean

import androidx.annotation.Keep

/** Answer of /open/face/material/make/after: whether points may pay for the material, and how many. */
@Keep
data class ChangeFaceTaskBean(val useIntegral: Boolean, val integralEnough: Boolean, val integralAmount: Int)
