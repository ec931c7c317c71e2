package banner

import com.elvivan.module.common.bean.SceneMaterialBean
import com.fendavo.app.R
import com.fendavo.app.databinding.PaItemMemberCenterBannerBinding
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder
import me.charity.core.ext.loadImage

/** The member centre's banner: one page per material of its scene, showing the material's picture. */
class VipBannerAdapter : BaseBannerAdapter<SceneMaterialBean>() {
    override fun getLayoutId(viewType: Int): Int = R.layout.pa_item_member_center_banner

    override fun bindData(holder: BaseViewHolder<SceneMaterialBean>, data: SceneMaterialBean, position: Int, pageSize: Int) {
        PaItemMemberCenterBannerBinding.bind(holder.itemView).banner.loadImage(data.displayImage)
    }
}
