/*
 * Each string item is an image source that is loaded into the page image view of
 * item_sheet_music_detail.
 */
package com.fendavo.app.sheetmusic.detail

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dylanc.viewbinding.brvah.getBinding
import com.fendavo.app.R
import com.fendavo.app.databinding.ItemSheetMusicDetailBinding
import me.charity.core.ext.loadImage
import javax.inject.Inject

/**
 * 谱子图片列表。
 *
 * - [SheetMusicPagesAdapter]：页面大图
 */
class SheetMusicPagesAdapter @Inject constructor() :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_sheet_music_detail) {

    override fun convert(holder: BaseViewHolder, item: String) {
        // Binds the generated view binding to the holder's item view so the image view can be
        // reached.
        val binding = holder.getBinding(ItemSheetMusicDetailBinding::bind)
        binding.sheetMusicPage.loadImage(item)
    }

}
