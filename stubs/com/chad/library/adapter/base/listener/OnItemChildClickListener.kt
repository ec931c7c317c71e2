// Stand-in for BaseRecyclerViewAdapterHelper 3's OnItemChildClickListener
// (com.chad.library.adapter.base.listener), which no registry serves.
package com.chad.library.adapter.base.listener

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter

fun interface OnItemChildClickListener {
    fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int)
}
