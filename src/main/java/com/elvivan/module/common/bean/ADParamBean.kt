/*
 * Stores ad parameters as nullable strings, and each getter parses one of them, falling back to a
 * fixed default when it is null or not a valid number.
 */
package com.elvivan.module.common.bean

import com.google.gson.annotations.SerializedName

data class ADParamBean(
    var times: String? = null,
    var intervalswitch: String? = null,
    var intervalslide: String? = null,
    @SerializedName("bgtime")
    var bgTime: String? = null,
    var firstPosition: String? = null,
    var intervalPosition: String? = null,
    var eachShowTime: String? = null,
    var makeTimes: String? = null,
    var ecpm: String? = null,
) {
    fun getTimesInt(): Int {
        // For example, null or "abc" gives 99, while "7" gives 7.
        return times?.toIntOrNull() ?: 99
    }

    fun getIntervalSwitchInt(): Int {
        return intervalswitch?.toIntOrNull() ?: 5
    }

    fun getIntervalSlideInt(): Int {
        return intervalslide?.toIntOrNull() ?: 1
    }

    fun getBgTimeInt(): Int {
        return bgTime?.toIntOrNull() ?: 15
    }

    fun getFirstPositionInt(): Int {
        return firstPosition?.toIntOrNull() ?: 3
    }

    fun getIntervalPositionInt(): Int {
        return intervalPosition?.toIntOrNull() ?: 3
    }

    fun getEachShowTimeInt(): Int {
        return eachShowTime?.toIntOrNull() ?: 3
    }

    fun getMakeTimesInt(): Int {
        return makeTimes?.toIntOrNull() ?: 1
    }

    fun getAdEcpmDouble(): Double {
        // A missing or malformed ecpm yields 0.0 instead of throwing.
        return ecpm?.toDoubleOrNull() ?: 0.0
    }

}
