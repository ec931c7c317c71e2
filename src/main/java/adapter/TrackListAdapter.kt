/*
 * BaseQuickAdapter inflates item_track_list for each cell and calls convert, which loads the
 * item's displayImage into the cover; instances come from injection through the empty constructor.
 */
package adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dylanc.viewbinding.brvah.getBinding
import com.elvivan.lib_common_new.bean.ReloadingBean
import com.fendavo.app.R
import com.fendavo.app.databinding.ItemTrackListBinding
import me.charity.core.ext.loadImage
import javax.inject.Inject

/** The track list's grid: each material shows as its cover. */
class TrackListAdapter @Inject constructor() :
    BaseQuickAdapter<ReloadingBean, BaseViewHolder>(R.layout.item_track_list) {

    /**
     * Only the cover is set; no other field of the item reaches the cell.
     */
    override fun convert(holder: BaseViewHolder, item: ReloadingBean) {
        holder.getBinding(ItemTrackListBinding::bind).trackCover.loadImage(item.displayImage)
    }
}
