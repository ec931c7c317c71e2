/*
 * Splash-style VIP page that plays a looping video and shows a styled purchase button.
 * Router-injected extras supply the video, thumbnail, image and button text. initView fills the
 * binding first and calls the base initView last. The view getters hand this layout's widgets to
 * the base class, and the lifecycle overrides tie playback to the activity's visibility.
 */
package com.elvivan.lib_vip.activity

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.gyf.immersionbar.ImmersionBar
import com.elvivan.lib_common_new.widget.video.TXVodPlayerWrapper
import com.elvivan.lib_vip.databinding.CsVipActivitySplashVipPageBinding
import app.net.UserSettings
import app.vip.contract.SplashVipCenterContract as SplashVipContract
import dagger.hilt.android.AndroidEntryPoint
import me.charity.core.ext.getColor
import me.charity.core.ext.getDimension as getDimension5
import me.charity.core.ext.loadImage
import com.noober.background.drawable.DrawableCreator
import com.therouter.router.Autowired as InjectExtra
import app.vip.presenter.SplashVipCenterPresenter as SplashVipPresenter

/**
 * 开屏会员页面：播放视频并展示开通入口
 */
@AndroidEntryPoint
class CSSplashVipCenterActivity : Hilt_CSSplashVipCenterActivity<CsVipActivitySplashVipPageBinding,
        SplashVipContract.View, SplashVipPresenter>(), SplashVipContract.View {

    /**
     * Filled by router injection; the empty defaults are what initView uses when an extra is not
     * injected.
     */
    @JvmField @InjectExtra
    var videoUrl = ""
    @JvmField @InjectExtra
    var thumbUrl = ""
    @JvmField @InjectExtra
    var imageUrl = ""
    @JvmField @InjectExtra
    var buttonText = ""

    override fun initView() {
        // This one check picks between two colour sets for the button gradient, the button text
        // and the price text.
        val isCsDefault = UserSettings.productId == "1006001"

        // The thumbnail shows until the video prepared from videoUrl renders, and playback then
        // loops.
        mBinding.video.apply {
            setTXVodPlayer(TXVodPlayerWrapper(this@CSSplashVipCenterActivity))
            setLoop(true)
            setRenderMode(true)
            setThumb(thumbUrl)
            prepare(videoUrl)
        }
        mBinding.image.run {
            loadImage(imageUrl)
        }

        mBinding.content.text = buttonText

        // A left-to-right gradient (angle 0) with dp_22 rounded corners becomes the purchase
        // button background.
        val drawable = DrawableCreator.Builder()
            .setCornersRadius(getDimension5(me.charity.core.R.dimen.dp_22))
            .setGradientAngle(0)
            .setGradientColor(
                getColor(
                    if (isCsDefault) com.elvivan.lib_vip_res.R.color.cs_default_splash_vip_start_pay_start_color else com.elvivan.lib_vip_res.R.color.splash_vip_start_pay_start_color
                ),
                getColor(
                    if (isCsDefault) com.elvivan.lib_vip_res.R.color.cs_default_splash_vip_start_pay_end_color else com.elvivan.lib_vip_res.R.color.splash_vip_start_pay_end_color
                )
            )
            .build()
        mBinding.startPay.background = drawable

        mBinding.startPay.setTextColor(getColor(
            if (isCsDefault) com.elvivan.lib_vip_res.R.color.cs_default_splash_vip_start_pay_text_color else com.elvivan.lib_vip_res.R.color.splash_vip_start_pay_text_color
        ))

        mBinding.showPrice.setTextColor(getColor(
            if (isCsDefault) com.elvivan.lib_vip_res.R.color.cs_default_splash_vip_show_price_color else com.elvivan.lib_vip_res.R.color.splash_vip_show_price_color
        ))

        // Called after the views are configured, so the base setup runs on a populated layout.
        super.initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The player is released only after the base teardown has run.
        mBinding.video.release()
    }

    override fun onPause() {
        super.onPause()
        // Pausing here and resuming in onResume stop the video from playing while the page is
        // hidden.
        mBinding.video.pause()
    }

    override fun onResume() {
        super.onResume()
        // Reapplied on each resume, keeping a light status-bar font over the video.
        ImmersionBar.with(this, false)
            .apply { statusBarDarkFont(false) }
            .init()
        mBinding.video.resume()
    }

    /**
     * The close button, agreement checkbox and customer-service text are passed to the base class
     * from this layout.
     */
    override fun getCloseButton(): View? {
        return mBinding.pageFinish
    }

    override fun getAgreementCheckBox(): View? {
        return mBinding.paymentAgreementCheckbox
    }

    override fun getCustomerServiceView(): View? {
        return mBinding.paymentAgreementDesc
    }

    /**
     * The mapping is by layout, not by name: price goes to paymentAgreement, tags to showPrice and
     * doctrine to startPay.
     */
    override fun getPriceView(): AppCompatTextView? {
        return mBinding.paymentAgreement
    }

    override fun getTagsView(): AppCompatTextView? {
        return mBinding.showPrice
    }

    override fun getDoctrineView(): AppCompatTextView? {
        return mBinding.startPay
    }
}
