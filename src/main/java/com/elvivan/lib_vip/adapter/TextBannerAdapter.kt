/*
 * Binds text items for a banner view, putting each TextContentBean's content into the tip_content
 * view.
 */
package com.elvivan.lib_vip.adapter

import androidx.appcompat.widget.AppCompatTextView
import app.vip.pay.TextContentBean
import com.elvivan.lib_vip.R
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

class TextBannerAdapter : BaseBannerAdapter<TextContentBean>() {

    override fun bindData(
        holder: BaseViewHolder<TextContentBean>,
        data: TextContentBean,
        position: Int,
        pageSize: Int
    ) {
        holder.findViewById<AppCompatTextView>(R.id.tip_content).text =
            data.content
    }

    /**
     * Every viewType uses this one layout, so only the text differs between pages.
     */
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.cs_item_carousel_text_banner
    }

}
