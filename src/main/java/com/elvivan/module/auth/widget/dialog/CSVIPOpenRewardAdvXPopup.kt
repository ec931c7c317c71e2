/*
 * Shows a centered popup with a background image and two button images, all loaded from URLs.
 * Tapping either button notifies the RewardAdvListener and then dismisses the popup. The images
 * may be set before or after onCreate, because setImages and onCreate both call refreshImages,
 * which only acts once the binding exists.
 */
package com.elvivan.module.auth.widget.dialog

import android.content.Context
import android.view.View
import com.elvivan.module.auth.R
import com.elvivan.module.auth.databinding.CsAuthXpopupOpenAdvWindowBinding
import com.lxj.xpopup.core.CenterPopupView
import me.charity.core.ext.loadImage

class CSVIPOpenRewardAdvXPopup(context: Context) : CenterPopupView(context) {

    interface RewardAdvListener {
        fun onLeftSelected()
        fun onRightSelected()
    }

    private var binding: CsAuthXpopupOpenAdvWindowBinding? = null

    private var listener: RewardAdvListener? = null

    private var bgImageUrl: String? = null
    private var leftButtonUrl: String? = null
    private var rightButtonUrl: String? = null

    override fun getImplLayoutId() = R.layout.cs_auth_xpopup_open_adv_window

    override fun onCreate() {
        super.onCreate()
        binding = CsAuthXpopupOpenAdvWindowBinding.bind(popupImplView)
        binding?.let {
            it.leftButton.setOnClickListener { view ->
                onLeftButtonClick(view)
            }
            it.rightButton.setOnClickListener { view ->
                onRightButtonClick(view)
            }
        }
        // This applies URLs that setImages stored before the views were bound.
        refreshImages()
    }

    /**
     * The listener is called before dismiss, and with no listener the tap only closes the popup.
     */
    private fun onLeftButtonClick(v: View?) {
        listener?.onLeftSelected()
        dismiss()
    }

    private fun onRightButtonClick(v: View?) {
        listener?.onRightSelected()
        dismiss()
    }

    /**
     * All three fields are replaced together, so a null argument clears that URL and null is then
     * passed to loadImage.
     */
    fun setImages(bgImageUrl: String?, leftButtonUrl: String?, rightButtonUrl: String?) {
        this.bgImageUrl = bgImageUrl
        this.leftButtonUrl = leftButtonUrl
        this.rightButtonUrl = rightButtonUrl
        refreshImages()
    }

    private fun refreshImages() {
        binding?.let {
            it.bgImage.loadImage(this.bgImageUrl)
            it.leftButton.loadImage(this.leftButtonUrl)
            it.rightButton.loadImage(this.rightButtonUrl)
        }
    }

    fun setListener(listener: RewardAdvListener?) {
        this.listener = listener
    }

    override fun getMaxWidth() = 0

    override fun getMaxHeight() = 0

}
