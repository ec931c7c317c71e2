/*
 * Centered popup whose single image acts as a start-pay button, reporting the user's choice
 * through one Boolean callback. Tapping the image passes true and leaves the popup open, while
 * closing passes false and then dismisses. The image URL is loaded both in onCreate and in
 * setImageUrl. The binding is null until onCreate, so an earlier setImageUrl only stores the URL.
 */
package com.elvivan.lib_vip.widget.dialog

import android.content.Context
import android.view.View
import com.elvivan.lib_vip.R
import com.elvivan.lib_vip.databinding.CsvipXpopupExperienceBinding
import com.lxj.xpopup.core.CenterPopupView
import me.charity.core.ext.loadImage

class ExperienceXpopup(context: Context) : CenterPopupView(context) {
    private var binding: CsvipXpopupExperienceBinding? = null
    private var imageUrl: String? = null

    override fun onCreate() {
        super.onCreate()
        binding = CsvipXpopupExperienceBinding.bind(popupImplView).apply {
            image.setOnClickListener {
                onStartPayClick(it)
            }
            close.setOnClickListener {
                onCloseClick(it)
            }
        }
        loadImage()
    }

    private fun loadImage() {
        binding?.run {
            this.image.loadImage(imageUrl)
        }
    }

    private fun onCloseClick(it: View?) {
        startPayClickListener?.invoke(false)
        dismiss()
    }

    fun setImageUrl(imageUrl: String) {
        this.imageUrl = imageUrl
        loadImage()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.csvip_xpopup_experience
    }

    private var startPayClickListener: ((Boolean) -> Unit)? = null

    fun setStartPayClickBolck(block: ((Boolean) -> Unit)?) {
        this.startPayClickListener = block
    }


    private fun onStartPayClick(view: View) {
        startPayClickListener?.invoke(true)
    }

}
