/*
 * Pairs a drawable resource id with a string resource id for one record channel entry.
 */
package com.elvivan.module.common.bean

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class RecordChannelItemBean(
    @DrawableRes val iconRes: Int,
    @StringRes val titleRes: Int,
)
