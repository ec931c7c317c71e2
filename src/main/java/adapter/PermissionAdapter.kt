/*
 * BaseQuickAdapter inflates cs_item_permission_layout for each row and calls convert with that
 * row's PermissionDes, which binds the row view and copies the item's fields into it.
 */
package adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import me.charity.core.R
import me.charity.core.databinding.CsItemPermissionLayoutBinding
import permission.PermissionDes

/**
 * Rows of the permission description popup: icon, name and description of each permission.
 */
class PermissionAdapter : BaseQuickAdapter<PermissionDes, BaseViewHolder>(R.layout.cs_item_permission_layout) {
    /**
     * Every field is set on each call, so a recycled row keeps nothing of its previous item.
     */
    override fun convert(holder: BaseViewHolder, item: PermissionDes) {
        val binding = CsItemPermissionLayoutBinding.bind(holder.itemView)
        binding.image.setImageResource(item.icon)
        binding.title.text = item.name
        binding.des.text = item.des
    }
}
