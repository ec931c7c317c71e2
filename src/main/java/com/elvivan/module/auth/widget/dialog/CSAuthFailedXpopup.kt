/*
 * Shows a centered popup with one image loaded from a URL and a close button. A tap on the image
 * dismisses the popup and then runs the jump block, and the close button only dismisses it. The
 * URL may be set before or after onCreate, because both setImageUrl and onCreate call
 * refreshImage.
 */
package com.elvivan.module.auth.widget.dialog

import android.content.Context
import android.view.View
import com.elvivan.module.auth.R
import com.elvivan.module.auth.databinding.CsAuthXpopupFailedWindowBinding
import com.lxj.xpopup.core.CenterPopupView
import me.charity.core.ext.loadImage

class CSAuthFailedXpopup(context: Context) : CenterPopupView(context) {

    private var binding: CsAuthXpopupFailedWindowBinding? = null

    private var jumpBlock: (() -> Unit)? = null

    private var imageUrl: String? = null

    override fun getImplLayoutId() = R.layout.cs_auth_xpopup_failed_window

    override fun onCreate() {
        super.onCreate()
        val bd = CsAuthXpopupFailedWindowBinding.bind(popupImplView)
        bd.image.setOnClickListener {
            onConfirmClick(it)
        }
        bd.close.setOnClickListener {
            onCancelClick(it)
        }
        binding = bd
        // Loading again here applies a URL set before onCreate, when binding was still null and
        // refreshImage did nothing.
        refreshImage()
    }

    /**
     * The popup is dismissed first and the jump block runs after that, so with no block set a tap
     * only closes the popup.
     */
    private fun onConfirmClick(v: View?) {
        dismiss()
        jumpBlock?.invoke()
    }

    private fun onCancelClick(v: View?) {
        dismiss()
    }

    fun setJumpBlock(block: (() -> Unit)) {
        this.jumpBlock = block
    }

    fun setImageUrl(imageUrl: String) {
        this.imageUrl = imageUrl
        refreshImage()
    }

    private fun refreshImage() {
        binding?.image?.let {
            it.loadImage(imageUrl)
        }
    }

    override fun getMaxWidth() = 0

    override fun getMaxHeight() = 0

}
