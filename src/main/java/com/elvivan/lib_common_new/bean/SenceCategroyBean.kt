package com.elvivan.lib_common_new.bean

import androidx.annotation.Keep

/** A category of a scene (GET /open/common/scene/category/list?sceneId=...). */
@Keep
data class SenceCategroyBean(
    val id: Long = 0,
    val name: String = "",
    val sceneId: String? = null,
)
