/*
 * Shows cover images in an endless carousel. It reports Int.MAX_VALUE items and maps every
 * position back into the real list with a modulo, so scrolling never reaches an end. Both getItem
 * and getItemViewType wrap positions this way.
 */
package com.elvivan.lib_vip.adapter

import androidx.appcompat.widget.AppCompatImageView
import app.vip.pay.CoverImageBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvivan.lib_vip.R
import me.charity.core.ext.loadImage

/**
 * 轮播图
 */
class RotationImageAdapter(carouselTextImageBeanList: MutableList<CoverImageBean>) : BaseQuickAdapter<CoverImageBean, BaseViewHolder>(
    R.layout.cs_item_vip_rotation_image, carouselTextImageBeanList) {

    override fun convert(holder: BaseViewHolder, item: CoverImageBean) {
        holder.getView<AppCompatImageView>(R.id.rotation_image).loadImage(item.coverImage)
    }

    /**
     * 调用getItem()来根据position选择对应的item
     */
    override fun getItem(position: Int): CoverImageBean {
        // Example: with three images, position 7 gives 7 % 3 = 1. data must be non-empty, since %
        // 0 throws ArithmeticException.
        val newIndex = position % data.size
        return data[newIndex]
    }

    /**
     * 对于轮播图，我们要无限循环，但是我们给到RecyclerView的数据还是只有几条(item数量)
     */
    override fun getItemCount(): Int = Int.MAX_VALUE

    /**
     * 调用BaseQuickAdapter的getItemViewType方法来重新定义itemViewType计算逻辑
     */
    override fun getItemViewType(position: Int): Int {
        val count = headerLayoutCount + data.size
        // Headers count in the wrap: with one header and three images, position 9 maps to 9 % 4 =
        // 1. With nothing to wrap, the raw position goes to the base rule.
        if (count <= 0) return super.getItemViewType(position)
        return super.getItemViewType(position % count)
    }
}
