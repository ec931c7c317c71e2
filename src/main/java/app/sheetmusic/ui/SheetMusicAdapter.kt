/*
 * Binds each SheetMusicBean into an item_sheet_music row through view binding. It fills in the
 * text fields and cover image, hides the collect count, and picks the favorite icon from
 * isFavorited.
 */
package app.sheetmusic.ui

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dylanc.viewbinding.brvah.getBinding
import com.fendavo.app.R
import com.fendavo.app.databinding.ItemSheetMusicBinding
import com.fendavo.app.sheetmusic.bean.SheetMusicBean
import me.charity.core.ext.loadImage
import javax.inject.Inject

class SheetMusicAdapter @Inject constructor() :
    BaseQuickAdapter<SheetMusicBean , BaseViewHolder>(R.layout.item_sheet_music) {

    init {
        // Registers the favorite icon for child clicks, so taps on it are reported through the
        // adapter's child-click listener.
        addChildClickViewIds(R.id.sheet_music_favorite)
    }

    override fun convert(holder: BaseViewHolder , item: SheetMusicBean) {
        holder.getBinding(ItemSheetMusicBinding::bind)
            .run {
                sheetMusicTitle.text = item.title
                sheetMusicSubtitle.text = item.subtitle
                sheetMusicKey.text = item.keySignature
                // Puts a prefix before the difficulty value; for example, a difficulty of 3 is
                // shown as 难度3.
                sheetMusicDifficulty.text = "难度${item.difficulty}"
                sheetMusicCollectCount.visibility = View.GONE

                sheetMusicCover.loadImage(item.coverUrl)
                sheetMusicFavorite.setImageResource(
                    if (item.isFavorited) R.mipmap.ic_sheet_music_collected
                    else R.mipmap.ic_sheet_music_uncollected
                )
            }
    }
}
