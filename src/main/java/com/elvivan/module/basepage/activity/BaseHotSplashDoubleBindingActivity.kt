/*
 * Runs a hot-launch splash page that chains up to four splash ads in one container. The first ad's
 * slot and eCPM threshold come from the gromoreSplash2 config. Once the first ad loads, the second
 * ad is preloaded on the same slot, and it is shown only if the first ad's reported eCPM met that
 * threshold. After the first two ads, the gromoreSplash4 config decides whether a third ad and
 * then a fourth are requested on its slot. Listener classes drive the chain by setting the
 * internal flags below, and each request is capped by its own timer.
 */
package com.elvivan.module.basepage.activity

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.GsonUtils
import com.gyf.immersionbar.ImmersionBar
import com.elvivan.export_module_servicecenter.bean.ADSenceConfigBean
import com.elvivan.export_module_servicecenter.bean.CSCustomEventBean
import com.elvivan.lib_common_new.util.timer.CountDownTimer
import manager.AdManager
import app.facade.AppServiceFacade
import repository.AdRepository
import app.ad.AdFactory
import ad.SplashAdHolder
import me.charity.core.base.activity.BaseBindingActivity
import me.charity.core.ext.setVisibleOrGone

/**
 * 热启动开屏页：按配置依次请求并展示多个开屏广告
 */
abstract class BaseHotSplashDoubleBindingActivity<VB : ViewBinding> : BaseBindingActivity<VB>() {

    companion object {
        /**
         * 请求第三个开屏广告
         */
        fun requestSplashAdDelayed(activity: BaseHotSplashDoubleBindingActivity<*>) {
            // Requests the third ad on positionId, which loadFourthSplashConfig sets, from the
            // 2-second delayed post there; if thirdTimer runs out first, the page closes.
            AdManager.getEventReporter()?.reportEventObject(activity, "splash_ad_request", linkedMapOf(
                "ad_position_id" to activity.positionId,
                "ad_channel" to "2"
            ))
            activity.thirdAd?.loadAd(activity.positionId)
            AppServiceFacade.reportCustomEvent(activity, CSCustomEventBean().apply {
                this.eventName = "request_splash_ad"
                this.eventValue = activity.positionId
                this.eventExtra = "2"
            })
            activity.thirdTimer.start()
        }
    }

    //第一个开屏广告
    internal val firstAd: SplashAdHolder? by lazy {
        // This is null when the factory gives no ad. loadSecondSplashConfig then closes the page,
        // while the later slots skip their loadAd through the safe calls but still start their
        // timers.
        AdFactory.getDrawAd(this)?.also {
            it.setCallback(FirstAdListener(this))
        }
    }

    //第二个开屏广告
    internal val secondAd: SplashAdHolder? by lazy {
        AdFactory.getDrawAd(this)?.also {
            it.setCallback(SecondAdListener(this))
        }
    }

    //第三个开屏广告
    internal val thirdAd: SplashAdHolder? by lazy {
        AdFactory.getDrawAd(this)?.also {
            it.setCallback(ThirdAdListener(this))
        }
    }

    //第四个开屏广告
    internal val fourthAd: SplashAdHolder? by lazy {
        AdFactory.getDrawAd(this)?.also {
            it.setCallback(FourthAdListener(this))
        }
    }

    /**
     * Each slot's timer is built with 10000 and 1000 against the activity lifecycle and started
     * right after its request. When it finishes, the first timer moves on to the second ad and the
     * others close the page.
     */
    internal val firstTimer: CountDownTimer by lazy {
        CountDownTimer(lifecycle, 10000, 1000).apply {
            setListener(FirstTimerListener(this@BaseHotSplashDoubleBindingActivity))
        }
    }

    internal val secondTimer: CountDownTimer by lazy {
        CountDownTimer(lifecycle, 10000, 1000).apply {
            setListener(SecondTimerListener(this@BaseHotSplashDoubleBindingActivity))
        }
    }

    internal val thirdTimer: CountDownTimer by lazy {
        CountDownTimer(lifecycle, 10000, 1000).apply {
            setListener(ThirdTimerListener(this@BaseHotSplashDoubleBindingActivity))
        }
    }

    internal val fourthTimer: CountDownTimer by lazy {
        CountDownTimer(lifecycle, 10000, 1000).apply {
            setListener(FourthTimerListener(this@BaseHotSplashDoubleBindingActivity))
        }
    }

    /**
     * Set when the third stage is dropped or the third or fourth ad fails; onResume then closes
     * the page.
     */
    internal var finishRequested = false

    /**
     * Set when the first ad closes or fails to load, so it marks the first stage as over rather
     * than a successful load.
     */
    internal var firstAdLoaded = false
    /**
     * Threshold and slot from the gromoreSplash2 config, with the slot reused for the second ad;
     * they stay 0 and empty if the config is missing.
     */
    internal var firstEcpm = 0
    internal var firstPositionId = ""
    internal var secondAdLoaded = false

    internal var thirdEcpm = 0
    internal var thirdAdLoaded = false
    /**
     * Also set when the second ad closes, so together with firstAdLoaded it means no second ad is
     * left to show.
     */
    internal var secondAdFailed = false
    internal var fourthAdLoaded = false
    /**
     * Slot from the gromoreSplash4 config, shared by the third and fourth ads.
     */
    internal var positionId = ""
    internal var firstAdShow = false
    internal var thirdAdExposure = false
    /**
     * Set when the third ad closes or the third stage is dropped; it lets a late fourth ad show at
     * once.
     */
    internal var fourthAdExposure = false
    /**
     * loadFourthSplashConfig can be called from both the first and second ad listeners, and this
     * flag keeps it from posting the third request more than once.
     */
    var hasScheduledJump = false

    /**
     * 等待开屏广告时显示的视图
     */
    abstract val splashContainer: ViewGroup?

    /**
     * 广告容器
     */
    abstract val adContainer: ViewGroup?

    override fun isStatusBarEnabled(): Boolean = !super.isStatusBarEnabled()

    override fun isTitleBarLayout(): Boolean = !super.isTitleBarLayout()

    /**
     * The body is empty and does not call super, so the back key does not leave this page.
     */
    override fun onBackPressed() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this, false).apply {
            this@apply.statusBarDarkFont(false)
            this@apply.init()
        }
        // Despite its name, this loads the first ad.
        loadSecondSplashConfig()
        AppServiceFacade.reportCustomEvent(this, CSCustomEventBean().apply {
            this.eventName = "app_launch"
            this.eventValue = "hot"
        })
    }

    /**
     * Touching a lazy timer that was never used builds it here just to cancel it.
     */
    override fun onDestroy() {
        super.onDestroy()
        secondTimer.cancel()
        firstTimer.cancel()
        thirdTimer.cancel()
        fourthTimer.cancel()
    }

    /**
     * Pausing the running timers means time spent away from the page, such as on an ad's landing
     * page, does not count toward a slot's timeout.
     */
    override fun onPause() {
        super.onPause()
        // 状态 1：计时中
        if (firstTimer.state() == 1) firstTimer.pause()
        if (secondTimer.state() == 1) secondTimer.pause()
        if (thirdTimer.state() == 1) thirdTimer.pause()
        if (fourthTimer.state() == 1) fourthTimer.pause()
    }

    override fun onResume() {
        super.onResume()
        // A page already marked to close finishes as soon as it returns to the front.
        if (finishRequested) finish()
        // 状态 2：已暂停
        if (firstTimer.state() == 2) firstTimer.resume()
        if (secondTimer.state() == 2) secondTimer.resume()
        if (thirdTimer.state() == 2) thirdTimer.resume()
        if (fourthTimer.state() == 2) fourthTimer.resume()
    }

    /**
     * 加载第一个开屏广告
     */
    fun loadSecondSplashConfig() {
        if (firstAd == null) {
            finish()
        } else {
            var positionId = ""
            // A missing config leaves positionId empty and firstEcpm at 0, so any non-negative
            // shown eCPM passes the check.
            AdRepository.getAdSceneConfig("gromoreSplash2", "splashHotLaunch")?.apply {
                positionId = spaceId ?: ""
                firstEcpm = value.ecpm
            }
            firstPositionId = positionId
            AdManager.getEventReporter()?.reportEventObject(this, "splash_ad_request", linkedMapOf(
                "ad_position_id" to firstPositionId,
                "ad_channel" to "2"
            ))
            AppServiceFacade.reportCustomEvent(this, CSCustomEventBean().apply {
                this.eventName = "request_splash_ad"
                this.eventValue = firstPositionId
                this.eventExtra = "2"
            })
            firstAd?.loadAd(positionId)
            firstTimer.start()
        }
    }

    /**
     * 请求第四个开屏广告
     */
    fun requestSplashAd() {
        // Called from ThirdAdListener.onAdLoad whether or not the third ad went on screen.
        AdManager.getEventReporter()?.reportEventObject(this, "splash_ad_request", linkedMapOf(
            "ad_position_id" to positionId,
            "ad_channel" to "2"
        ))
        fourthAd?.loadAd(positionId)
        AppServiceFacade.reportCustomEvent(this, CSCustomEventBean().apply {
            this.eventName = "request_splash_ad"
            this.eventValue = positionId
            this.eventExtra = "2"
        })
        fourthTimer.start()
    }

    /**
     * 请求第二个开屏广告
     */
    fun requestSecondAd() {
        // Called from FirstAdListener.onAdLoad to preload during the first ad's show, or from the
        // first timer's expiry; it uses the first slot.
        AdManager.getEventReporter()?.reportEventObject(this, "splash_ad_request", linkedMapOf(
            "ad_position_id" to firstPositionId,
            "ad_channel" to "2"
        ))
        secondAd?.loadAd(firstPositionId)
        AppServiceFacade.reportCustomEvent(this, CSCustomEventBean().apply {
            this.eventName = "request_splash_ad"
            this.eventValue = firstPositionId
            this.eventExtra = "2"
        })
        secondTimer.start()
    }

    /**
     * 读取第四个开屏广告配置
     *
     * - 配置开启时显示等待视图，并在2秒后请求第三个开屏广告
     * - 配置未开启时停止后续的开屏广告
     */
    fun loadFourthSplashConfig() {
        // 获取第四个开屏广告的配置
        val configData = AdRepository.getAdConfigJson("gromoreSplash4", "splashHotLaunch")
        // A null config gives isShow false and leaves positionId and thirdEcpm as they were.
        val adSenseConfig: ADSenceConfigBean? = configData?.let { GsonUtils.fromJson(it.toString(), ADSenceConfigBean::class.java) }
        val isShow = adSenseConfig?.let {
            positionId = it.spaceId ?: ""
            thirdEcpm = it.value.ecpm
            it.status == 1
        } ?: false

        if (!isShow) {
            // 如果第四个开屏广告未开启，停止后续的开屏广告
            finishRequested = true
            // 重置广告加载状态
            thirdAdLoaded = false
            // 标记第四个广告已曝光
            fourthAdExposure = true
            // 取消第三个广告的计时器
            thirdTimer.cancel()
            // 第一个广告已结束且无需等待第二个广告时关闭页面
            if (firstAdLoaded) {
                // If the second ad is still pending with firstAdShow true, the page stays open.
                // The second ad's listener calls back here when that ad closes or fails, and this
                // branch then finishes the page.
                if (!firstAdShow || secondAdFailed) {
                    finish()
                }
            }
        } else {
            // 如果第四个开屏广告已开启，则显示等待视图，并在2秒后请求第三个广告
            if (!hasScheduledJump) {
                hasScheduledJump = true
                splashContainer?.setVisibleOrGone(true)
                val activity = this@BaseHotSplashDoubleBindingActivity
                // The waiting view stays up for 2000 ms on the main looper before the third
                // request goes out.
                Handler(Looper.getMainLooper()).postDelayed({
                    requestSplashAdDelayed(activity)
                }, 2000)
            }
        }
    }
}
