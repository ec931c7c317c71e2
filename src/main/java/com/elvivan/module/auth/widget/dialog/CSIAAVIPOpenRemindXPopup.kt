/*
 * Shows a centered popup offering VIP membership, with a close image, a VIP-center image and a
 * watch-ad image. Each tap asks the RemindListener whether the popup may close. The watch-ad image
 * depends on the app-wide ad switch and on the forcedPayment and useOrSaveFree flags. Their
 * setters call refreshWatchAdVisibility again, and that call does nothing until onCreate has bound
 * the views. The listener is cleared in onDestroy.
 */
package com.elvivan.module.auth.widget.dialog

import android.content.Context
import android.view.View
import com.elvivan.lib_common_new.util.SwitchConfigManager
import com.elvivan.module.auth.R
import com.elvivan.module.auth.databinding.CsXpopupIaaVipOpenRemindBinding
import com.lxj.xpopup.core.CenterPopupView
import me.charity.core.ext.loadImage

class CSIAAVIPOpenRemindXPopup constructor(context: Context) : CenterPopupView(context) {

    /**
     * Each hook returns true by default, so an implementation overrides only the taps that should
     * keep the popup open.
     */
    interface RemindListener {
        fun allowUse() = true

        fun allowWatchAd() = true

        fun allowSave() = true
    }

    private var binding: CsXpopupIaaVipOpenRemindBinding? = null

    override fun getImplLayoutId() = R.layout.cs_xpopup_iaa_vip_open_remind

    private var vipRemindListener: RemindListener? = null

    /**
     * When forcedPayment is true the watch-ad image is hidden in all cases, and useOrSaveFree
     * chooses which image it shows.
     */
    private var forcedPayment: Boolean = false
    private var useOrSaveFree: Boolean = false

    override fun onCreate() {
        super.onCreate()
        val bd = CsXpopupIaaVipOpenRemindBinding.bind(popupImplView)
        binding = bd
        bd.apply {
            vipBackImage.loadImage(R.mipmap.cs_ic_iaa_open_vip_back)
            startVipCenter.loadImage(R.mipmap.cs_ic_iaa_start_vip_center)
            // The prompt gets a second line only while ads are shown app-wide.
            remindContent.text = if (SwitchConfigManager.isAppADShow) {
                "开通会员解锁全部功能\n并且免除广告"
            } else "开通会员解锁全部功能"
            // This runs after binding is assigned, so flags set before onCreate take effect here.
            refreshWatchAdVisibility()
            // Taps map to handlers like this: the close image goes to onUseClick, the VIP-center
            // image goes to onWatchAdClick, and the watch-ad image goes to onSaveClick.
            xpopupClose.setOnClickListener {
                onUseClick(it)
            }
            binding!!.startVipCenter.setOnClickListener {
                onWatchAdClick(it)
            }
            binding!!.startWatchAd.setOnClickListener {
                onSaveClick(it)
            }
        }
    }

    /**
     * The image is loaded inside the branch before visibility is assigned. For example, with ads
     * on, forcedPayment false and useOrSaveFree true, the view shows the watch_ad_use image and
     * becomes VISIBLE. With forcedPayment true it becomes GONE.
     */
    fun refreshWatchAdVisibility() {
        binding?.startWatchAd?.apply {
            visibility = if (SwitchConfigManager.isAppADShow && !forcedPayment) {
                if (useOrSaveFree) {
                    binding?.startWatchAd?.loadImage(R.mipmap.cs_ic_iaa_watch_ad_use)
                } else {
                    binding?.startWatchAd?.loadImage(R.mipmap.cs_ic_iaa_watch_ad_save)
                }
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    /**
     * With no listener set, or when the hook returns false, the tap leaves the popup open.
     */
    private fun onUseClick(v: View?) {
        if (vipRemindListener != null && vipRemindListener!!.allowUse()) {
            dismiss()
        }
    }

    private fun onWatchAdClick(v: View?) {
        if (vipRemindListener != null && vipRemindListener!!.allowWatchAd()) {
            dismiss()
        }
    }

    private fun onSaveClick(v: View?) {
        if (vipRemindListener != null && vipRemindListener!!.allowSave()) {
            dismiss()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dropping the listener here means the destroyed popup no longer refers to it.
        setOnVIPRemindClickListener(null)
    }

    fun setForcedPayment(forcedPayment: Boolean) {
        this.forcedPayment = forcedPayment
        refreshWatchAdVisibility()
    }

    fun setUseOrSaveFree(useOrSaveFree: Boolean) {
        this.useOrSaveFree = useOrSaveFree
        refreshWatchAdVisibility()
    }

    fun setOnVIPRemindClickListener(listener: RemindListener?) {
        this.vipRemindListener = listener
    }

    override fun getMaxWidth() = 0

    override fun getMaxHeight() = 0

}
