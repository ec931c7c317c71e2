// Stand-in for BaseRecyclerViewAdapterHelper 3's MultiItemEntity (com.chad.library.adapter.base.entity,
// CymChad), which no registry serves: an item that tells a multi-type adapter which layout it takes.
package com.chad.library.adapter.base.entity

interface MultiItemEntity {
    val itemType: Int
}
