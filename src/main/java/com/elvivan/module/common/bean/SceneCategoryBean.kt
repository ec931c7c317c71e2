/*
 * One node of a scene category tree, with parent id, child nodes and a selection flag.
 */
package com.elvivan.module.common.bean

data class SceneCategoryBean(
    var id: String? = null,
    var name: String? = null,
    var parentId: String? = null,
    var children: List<SceneCategoryBean>? = null,
    var isSelected: Boolean = false
)
