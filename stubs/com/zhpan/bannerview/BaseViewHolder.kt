// Stand-in for BannerViewPager's BaseViewHolder (com.zhpan.bannerview, zhpanvip), which no registry
// serves: the holder of one banner page.
package com.zhpan.bannerview

import android.view.View
import androidx.annotation.IdRes
import androidx.recyclerview.widget.RecyclerView

open class BaseViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    fun <V : View> findViewById(@IdRes id: Int): V = itemView.findViewById(id)
}
