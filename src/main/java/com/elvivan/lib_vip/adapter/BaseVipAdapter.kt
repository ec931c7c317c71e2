/*
 * Adds single-choice selection to a multi-item goods list, keeping the choice in each item's
 * is_check flag rather than a separate index. Upgrade cards carry a subList and a selected
 * sub-index, and getSelected resolves through them to the chosen sub-item. Changes refresh only
 * the touched rows, using the PAYLOAD_CHECK or PAYLOAD_UPGRADE payloads so subclasses can bind
 * partially.
 */
package com.elvivan.lib_vip.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvivan.export_module_servicecenter.bean.GoodsListBean

abstract class BaseVipAdapter<VH : BaseViewHolder> :
    BaseMultiItemQuickAdapter<GoodsListBean, VH>() {
    /**
     * 扩展接口：默认空实现，供子类覆盖
     */
    open fun cancelCountDowns() {}

    /**
     * 查找当前选中的商品
     * 包含：升级付款取的子项选中项
     */
    fun getSelected(): GoodsListBean? {
        // If several items are flagged, the first one wins.
        val find = data.find { it.is_check == 1 }
        return resolveItem(find)
    }

    /**
     * 获取升级卡中选中的子项
     */
    fun resolveItem(item: GoodsListBean?): GoodsListBean? {
        if (item == null) return null
        // Example: an upgrade card with three sub-items and index 1 resolves to subList[1]. Index
        // 3 or -1 falls back to the card itself.
        if (item.isUpgrade && !item.subList
                .isNullOrEmpty() && item.subList!!.size > item.getUpgradeSelectedIndex() && item.getUpgradeSelectedIndex() >= 0
        ) {
            return item.subList!![item.getUpgradeSelectedIndex()]
        }
        return item
    }

    /**
     * 设置升级卡中选中的子项，并局部刷新
     */
    fun setUpgradeSelected(position: Int, index: Int) {
        // Returns without a refresh for an out-of-range position, an empty subList, a negative
        // index, or the index already chosen.
        if (data.size <= position || position < 0) return
        val item = data[position]
        if (item.subList.isNullOrEmpty() || item.subList!!.size < index || index < 0) return
        if (item.getUpgradeSelectedIndex() == index) return

        item.setUpgradeSelectedIndex(index)
        notifyItemChanged(position, PAYLOAD_UPGRADE)
    }

    fun selectedIndex(): Int {
        return data.indexOfFirst { it.is_check == 1 }
    }

    /**
     * 选中指定位置的Item
     */
    fun selectPosition(position: Int) {
        // 1. 取消旧的选中
        val oldCheckedIndex = selectedIndex()
        // The old flag is cleared first, so only one item stays checked. Reselecting the same
        // position clears it and sets it again, with two refreshes. position is not range-checked,
        // so it must index data.
        if (oldCheckedIndex != -1) {
            data[oldCheckedIndex].is_check = 0
            notifyItemChanged(oldCheckedIndex, PAYLOAD_CHECK)
        }

        // 2. 设置新的选中
        data[position].is_check = 1
        notifyItemChanged(position, PAYLOAD_CHECK)
    }

    /**
     * 选中默认项
     */
    fun selectDefault() {
        // Picks the first item with defaultFlag == 1, else position 0, which needs a non-empty
        // list.
        val defaultIndex = data.indexOfFirst { it.defaultFlag == 1 }
        if (defaultIndex != -1) {
            selectPosition(defaultIndex)
        } else {
            // 如果没有默认项，默认选中第一个
            selectPosition(0)
        }
    }

    companion object {
        const val PAYLOAD_CHECK = 101
        const val PAYLOAD_UPGRADE = 102
    }
}
