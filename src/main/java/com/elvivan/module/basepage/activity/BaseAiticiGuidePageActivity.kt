/*
 * Runs a swipeable guide, and subclasses supply the ViewPager2 and pageIds. Leaving the guide
 * needs two flags. adReady is set when startNextActivity runs. pendingNavigation is set when there
 * is no user token or when the ad listener reports close or failure. Whichever of
 * startNextActivity or adCloseCallback sees both flags set moves on. Pages advance through a
 * countdown that restarts on each page selection, through a swipe past the last page, or through
 * back.
 */
package com.elvivan.module.basepage.activity

import android.os.Bundle
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import app.net.UserSettings
import app.ad.AdFactory
import manager.AdManager
import com.blankj.utilcode.util.LogUtils
import com.gyf.immersionbar.ImmersionBar
import com.elvivan.lib_common_new.bean.ReloadingBean
import com.elvivan.lib_common_new.util.SwitchConfigManager
import com.elvivan.lib_common_new.util.timer.CountDownTimer
import com.elvivan.module.basepage.util.CSBaseSplashAiticiApiManager
import com.elvivan.module.basepage.util.LocalFlagMmkvUtil
import me.charity.core.aop.SingleClick
import me.charity.core.base.activity.BaseBindingActivity
import me.charity.core.ext.startNavigationActivityAndFinish
import me.charity.core.ext.startRouteForActivityResult

abstract class BaseAiticiGuidePageActivity<VB : ViewBinding> :
    BaseBindingActivity<VB>() {

    /**
     * This flag is true once nothing needs to wait for the ad: either there was no token at start,
     * or the ad closed or failed.
     */
    private var pendingNavigation = false
    /**
     * This flag is set when the user finishes the guide, and navigation happens only when it and
     * pendingNavigation are both true.
     */
    private var adReady = false
    /**
     * The last-page checks compare against pageIds.size - 1, so this list must match the pager's
     * item count.
     */
    var pageIds: List<Int> = mutableListOf()

    abstract fun getPager(): ViewPager2?

    open fun getPageTag(): String? = null

    /**
     * The manager is lazy, so the ad listener is attached on first use, either in checkLoginState
     * when a token exists or in startLoginActivity.
     */
    val apiManager: CSBaseSplashAiticiApiManager by lazy {
        CSBaseSplashAiticiApiManager(this).apply {
            setListener(object : CSBaseSplashAiticiApiManager.SplashAiticiListener {
                override fun onAdStart() {}

                override fun onAdClick() {
                    preloadAds()
                }

                override fun onAdShow() {}

                // A failed ad counts the same as a closed one, so the guide can still leave.
                override fun onAdFail() {
                    adCloseCallback()
                }

                override fun onAdClose() {
                    adCloseCallback()
                }
            })
        }
    }
    private val countDownTimer: CountDownTimer by lazy {
        // For example, guideAutoSkipSec 5 gives a 5000 ms countdown that ticks every 1000 ms, and
        // when it finishes it advances one page.
        CountDownTimer(lifecycle, SwitchConfigManager.guideAutoSkipSec * 1000L, 1000).apply {
            setListener(object : CountDownTimer.TimerListener {
                override fun onFinish() {
                    goToNextPage()
                }
            })
        }
    }

    private fun checkLoginState() {
        // Only an empty string or *** is ever logged, never the token itself.
        LogUtils.d("userToken : ${if (UserSettings.loadUserToken().isEmpty()) "" else "***"}")
        if (UserSettings.loadUserToken().isEmpty()) {
            pendingNavigation = true
        } else {
            // With a token, pendingNavigation stays false until onAdFail or onAdClose reaches adCloseCallback.
            apiManager.loadUserInfo()
        }
    }

    private fun preloadAds() {
        apiManager.apply {
            AdFactory.getSplashAd(this@BaseAiticiGuidePageActivity)
            AdFactory.getInterstitialAd(this@BaseAiticiGuidePageActivity)
            AdFactory.getRewardAd(this@BaseAiticiGuidePageActivity)
        }
    }

    /**
     * For example, if the ad closes while the user is still on page 2, pendingNavigation becomes
     * true but adReady is false, so startNextActivity navigates later.
     */
    private fun adCloseCallback() {
        pendingNavigation = true
        if (adReady) navigateToMain()
    }

    fun startLoginActivity() {
        // The result callback ignores both of its arguments, so any return from the login route
        // loads user info, the goods list and the video format and then goes to main.
        startRouteForActivityResult(
            UserSettings.loginActivityRoutePath,
            startActivityLauncher,
            { _, _ ->
                apiManager.loadUserInfo()
                apiManager.loadGoodsList()
                apiManager.loadVideoFormat()
                navigateToMain()
            },
            bundleOf(
                "type" to 1,
                "canBack" to false,
                "sendEventBus" to false
            )
        )
    }

    /**
     * reloadingBean: 分支流程功能逻辑，null时走默认流程
     */
    @SingleClick
    fun startNextActivity(reloadingBean: ReloadingBean? = null) {
        // The branch data and adReady are stored before the check, so both are kept even when
        // navigation has to wait for the ad.
        LocalFlagMmkvUtil.guideFunctionBean = reloadingBean
        adReady = true
        // While the ad is pending this returns early, and adCloseCallback later calls
        // navigateToMain directly without checking the token.
        if (!pendingNavigation) return
        if (UserSettings.loadUserToken().isNotEmpty()) {
            navigateToMain()
        } else {
            startLoginActivity()
        }
    }

    open fun navigateToMain() {
        // This finishes the guide after starting navigation for the app id taken from AdManager's
        // app service.
        startNavigationActivityAndFinish(AdManager.getAppService()!!.getAppId(), finish = true)
    }

    fun goToNextPage() {
        getPager()?.let {
            when {
                // For example, with three pages, item 0 or 1 moves forward one page. On item 2 the
                // guide leaves only if guideLastPageAutoSkipSec is true, and otherwise nothing
                // happens.
                it.currentItem != pageIds.size - 1 -> it.currentItem = it.currentItem + 1
                SwitchConfigManager.guideLastPageAutoSkipSec -> startNextActivity()
            }
        }
    }

    open fun initView() {
        getPager()?.apply {
            isSaveEnabled = false
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                // A drag on the last page sets the flag and SETTLING clears it. An IDLE that
                // follows a drag with no SETTLING in between starts the next activity.
                private var pendingLastPageSkip = false
                override fun onPageScrollStateChanged(state: Int) {
                    if (getPager()?.let { it.currentItem == pageIds.size - 1 } == true) {
                        when (state) {
                            ViewPager2.SCROLL_STATE_IDLE -> if (pendingLastPageSkip) startNextActivity()
                            ViewPager2.SCROLL_STATE_DRAGGING -> pendingLastPageSkip = true
                            ViewPager2.SCROLL_STATE_SETTLING -> pendingLastPageSkip = false
                        }
                    }
                }

                override fun onPageSelected(position: Int) {
                    onPageShown(position)
                    // Each selection restarts the full countdown, so the delay counts from the
                    // latest page change. A value of zero or less turns auto-advance off.
                    if (SwitchConfigManager.guideAutoSkipSec > 0){
                        countDownTimer.cancel()
                        countDownTimer.start()
                    }
                }
            })
        }
    }

    open fun onPageShown(position: Int) {
        trackPageShow(position)
    }

    fun trackPageShow(position: Int) {
        AdManager.getEventReporter()?.reportEventObject(
            this,
            "guide_page.show",
            mutableMapOf<String, Any?>().apply {
                // Reported page numbers start at 1, so position 0 is sent as page 1.
                put("page", position + 1)
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FLAG_SECURE blocks screenshots and screen recording unless either recording switch is
        // on.
        if (!SwitchConfigManager.isScreenRecordingOn && !SwitchConfigManager.isKolScreenRecordingOn) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
        LocalFlagMmkvUtil.isAiticiCoverInstallShowGuide = false
        ImmersionBar.with(this, false).apply {  //沉浸式
            statusBarDarkFont(false)
            init()
        }
        initView()

        checkLoginState()

    }

    override fun onBackPressed() {
        // Back does not close the guide and takes the same exit path as finishing it.
        startNextActivity()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops onFinish from calling goToNextPage after the activity is destroyed.
        countDownTimer.cancel()
    }

}
