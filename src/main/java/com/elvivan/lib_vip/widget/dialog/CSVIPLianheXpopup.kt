/*
 * Bottom popup that shows a background image and dismisses itself from either of its two buttons.
 * setImageUrl may be called before or after onCreate. Before, the URL is only stored and onCreate
 * loads it once the binding exists. After, it loads straight into the view.
 */
package com.elvivan.lib_vip.widget.dialog

import android.content.Context
import android.view.View
import com.elvivan.lib_vip.R
import com.elvivan.lib_vip.databinding.CsVipLianhePopupLayoutBinding
import com.lxj.xpopup.core.BottomPopupView
import me.charity.core.ext.loadImage

class CSVIPLianheXpopup(content: Context) : BottomPopupView(content) {

    private var binding: CsVipLianhePopupLayoutBinding? = null

    private var imageUrl: String? = null

    override fun onCreate() {
        super.onCreate()
        binding = CsVipLianhePopupLayoutBinding.bind(popupImplView)
        binding?.run {
            if (imageUrl.isNullOrEmpty().not()) {
                imageBg.loadImage(imageUrl)
            }
            btnOk.setOnClickListener { onLeftButtonClick(it) }
            close.setOnClickListener { onRightButtonClick(it) }

        }
    }

    private fun onLeftButtonClick(it: View) {
        dismiss()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.cs_vip_lianhe_popup_layout
    }


    /**
     * 关闭 dialog 弹窗
     */
    private fun onRightButtonClick(it: View) {
        dismiss()
    }

    /**
     * Both size overrides return 0 instead of a pixel bound.
     */
    override fun getMaxWidth(): Int {
        return 0
    }

    override fun getMaxHeight(): Int {
        return 0
    }

    /**
     * Null or empty URLs are ignored, so a previously set image stays in place.
     */
    fun setImageUrl(imageUrl: String?) {
        if (imageUrl.isNullOrEmpty()) {
            return
        }
        this.imageUrl = imageUrl
        binding?.imageBg?.let {
            it.loadImage(imageUrl)
        }

    }
}
