/*
 * Shows a centred image popup that reports, through the block from setRingOpenBlock, whether the
 * image was tapped. By default an image tap sets ringOpened and dismisses, so onDismiss reports
 * true, while close clears the flag and dismisses, reporting false. With setIsDismiss(false), an
 * image tap reports true at once and the popup stays open, so a later dismissal reports again.
 */
package com.elvivan.module.ringring.widget.dialog

import android.content.Context
import android.view.View
import com.elvivan.module.ringring.R
import com.elvivan.module.ringring.databinding.CsRrXpopupRingBinding
import com.lxj.xpopup.core.CenterPopupView
import me.charity.core.ext.loadImage

class CSRingXpopup(context: Context) : CenterPopupView(context) {

    private var imageUrl: String? = null

    private var dismissAfterClick = true // 点击后关闭弹窗

    private var ringOpened = false // 打开结果返回
    private var ringOpenBlock: ((opened: Boolean) -> Unit)? = null

    private var binding: CsRrXpopupRingBinding? = null

    override fun getImplLayoutId(): Int = R.layout.cs_rr_xpopup_ring

    override fun getMaxHeight(): Int = 0

    override fun getMaxWidth(): Int = 0

    override fun onCreate() {
        super.onCreate()
        binding = CsRrXpopupRingBinding.bind(popupImplView).apply {
            image.setOnClickListener {
                onOpenClick(it)
            }
            close.setOnClickListener {
                onCloseClick(it)
            }
        }
        loadImage()
    }

    override fun onDismiss() {
        super.onDismiss()
        // Reports whatever ringOpened holds at dismissal, so a dismissal started outside this
        // class is reported too.
        ringOpenBlock?.invoke(ringOpened)
    }

    private fun onOpenClick(view: View) {
        ringOpened = true
        if (dismissAfterClick) {
            this@CSRingXpopup.dismiss()
        } else {
            ringOpenBlock?.invoke(true)
        }
    }

    private fun onCloseClick(view: View) {
        ringOpened = false
        dismiss()
    }

    private fun loadImage() {
        binding?.image?.loadImage(imageUrl)
    }

    fun setImageUrl(imageUrl: String?) {
        // Before onCreate the binding is null and this load does nothing. onCreate then loads the
        // stored URL once the views exist.
        this.imageUrl = imageUrl
        loadImage()
    }

    fun setIsDismiss(isDismiss: Boolean) {
        dismissAfterClick = isDismiss
    }

    fun setRingOpenBlock(block: (opened: Boolean) -> Unit) {
        ringOpenBlock = block
    }
}
