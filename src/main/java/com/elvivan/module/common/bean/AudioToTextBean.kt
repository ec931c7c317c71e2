/*
 * Carries a text segment with Int begin and end times, both defaulting to zero.
 */
package com.elvivan.module.common.bean

data class AudioToTextBean(
    var beginTime: Int = 0,
    var endTime: Int = 0,
    var text: String? = null,
    var content: String? = null,
)
