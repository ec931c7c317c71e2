/*
 * Drives an app's cold-start screen. It gates on the stored privacy agreement, waits for login and
 * remote switches, may load and show one splash ad, and then opens a guide page, a configured
 * route or the home page. Control runs from onCreate through the agreement popups and an OAID poll
 * to the API manager, whose listener calls back into the activity; event-bus messages trigger the
 * login handling. The ad SDK reports render, show, close and error through SplashCallback. Shared
 * flags pass state between these async paths, and two lifecycle-bound countdown timers force the
 * jump home when the ad stalls.
 */
package com.elvivan.module.basepage.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.viewbinding.ViewBinding
import ad.AdDataListener
import ad.SplashAdHolder
import adcallback.SplashCallback
import repository.AdRepository
import app.ad.AdFactory
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.elvivan.export_module_servicecenter.bean.ADSenceConfigBean
import com.elvivan.export_module_servicecenter.bean.CSCustomEventBean
import com.elvivan.lib_common_new.util.ShortcutHelper
import com.elvivan.lib_common_new.util.SwitchConfigManager
import com.elvivan.lib_common_new.util.timer.CountDownTimer
import com.elvivan.lib_login.util.UserInfoManager
import com.elvivan.module.basepage.util.CSBaseSplashAiticiApiManager
import com.elvivan.module.basepage.util.LocalFlagMmkvUtil
import com.elvivan.module.basepage.util.PrivacyPopups
import com.elvivan.module.basepage.widget.dialog.CSUserAgreementXPopup
import com.lxj.xpopup.core.BasePopupView
import app.net.UserSettings
import app.event.EventMessage
import launch.LaunchHelper
import me.charity.core.aop.SingleClick
import me.charity.core.base.activity.BaseMvpActivity
import me.charity.core.base.mvp.BasePresenter
import me.charity.core.base.mvp.MvpView
import me.charity.core.ext.startNavigationActivity
import me.charity.core.ext.startNavigationActivityAndFinish
import me.charity.core.ext.setVisibleOrGone
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.SimpleCallback
import com.google.gson.reflect.TypeToken
import manager.AdManager
import toast.ToastUtil

/**
 * Subclasses supply the two containers and may override the open hooks. The private nested
 * listener classes keep a reference to this activity and write its private flags and timers
 * directly.
 */
abstract class BaseSplashAiticiMvpActivity<VB : ViewBinding, V : MvpView, P : BasePresenter<V>> : BaseMvpActivity<VB, V, P>() {
    /**
     * Set when routing wants to go home while the ad is enabled but not yet finished. Only the ad
     * error callback reads it, to go home once the load fails.
     */
    private var navigatePending = false
    /**
     * Becomes true when the ad flow has ended, through close or load error, not when the ad
     * renders. Routing and onResume treat it as leave to go home.
     */
    private var adLoaded: Boolean = false
    /**
     * True from a successful render until the ad reports it was shown or closed. onResume uses it
     * to show a render that arrived while the activity was not resumed.
     */
    private var adReady: Boolean = false
    private var agreementAccepted: Boolean = false
    private var showAfterSplash: Boolean = false
    private var adShowPending: Boolean = false
    /**
     * Starts at 0, so the first back press always counts as a first press.
     */
    private var lastBackPressTime = 0L
    /**
     * Set whenever the splash opens another page without finishing itself. When no ad is enabled,
     * onResume then sends the user home on return.
     */
    var launchingOtherPage: Boolean = false

    //超时处理
    private var startTime: Long = 0L
    /**
     * Stays true until onLoginSuccess. While true, the back key uses the double-press exit;
     * afterwards back presses are swallowed.
     */
    private var splashActive: Boolean = true

    /**
     * If this or splashContainer is null, startSplashAd disables the splash ad.
     */
    protected abstract val adContainer: ViewGroup?

    protected abstract val splashContainer: ViewGroup?

    private var adEnabled: Boolean = true
    /**
     * Kept only so the ad callbacks can attach the position id to their report events. It stays
     * empty when no slot config was found.
     */
    private var adPositionId: String = ""


    /**
     * Caps the ad load at 10 seconds with 1-second ticks. It starts just before loadAd, is
     * cancelled by render, show, close or error, and is paused and resumed with the activity.
     */
    private val timeoutTimer: CountDownTimer by lazy {
        CountDownTimer(lifecycle, 10000L, 1000L).apply {
            setListener(object : CountDownTimer.TimerListener {

                @SuppressLint("SetTextI18n")
                override fun onTick(l: Long) {
                }

                // A finish while the activity is not resumed does nothing. onResume then goes home
                // only if adLoaded is set or the no-ad case applies.
                override fun onFinish() {
                    if (this@BaseSplashAiticiMvpActivity.lifecycle.currentState == Lifecycle.State.RESUMED) {
                        enterHomeScreen()
                    }
                }
            })
        }
    }

    /**
     * Five-second safety net started only from onResume, when a pending rendered ad is about to be
     * shown. It is cancelled when the ad reports shown or closed; otherwise its finish sends the
     * user home.
     */
    private val fallbackTimer: CountDownTimer by lazy {
        CountDownTimer(lifecycle, 5000L, 1000L).apply {
            setListener(object : CountDownTimer.TimerListener {

                override fun onCancel(l: Long) {
                    LogUtils.d("baseSpalshMvponCancel")
                }

                @SuppressLint("SetTextI18n")
                override fun onTick(l: Long) {
                    LogUtils.d("baseSpalshMvponTick")
                }

                override fun onFinish() {
                    LogUtils.d("baseSpalshMvp", "onFinish", this@BaseSplashAiticiMvpActivity.lifecycle.currentState)
                    if (this@BaseSplashAiticiMvpActivity.lifecycle.currentState == Lifecycle.State.RESUMED) {
                        enterHomeScreen()
                    }
                }
            })
        }
    }

    /**
     * Built once on first access. When the factory returns no holder it is null, and startSplashAd
     * disables the ad.
     */
    private val splashAd: SplashAdHolder? by lazy {
        AdFactory.getDrawAd(this)?.apply {
            setCallback(SplashAdListener(this@BaseSplashAiticiMvpActivity))
        }
    }



    /**
     * Feeds the manager's listener results back into the splash flow through ApiManagerCallback.
     */
    val apiManager: CSBaseSplashAiticiApiManager by lazy {
        CSBaseSplashAiticiApiManager(this).apply {
            setListener(ApiManagerCallback(this@BaseSplashAiticiMvpActivity))
        }
    }




    /**
     * Empty hooks for subclasses. SplashAdListener and startSplashAd call them at the matching ad
     * events, and the API manager listener calls onAdsStarted.
     */
    protected open fun onAdPriceReported(ecpm: String, networkType: String) {}
    protected open fun onAdShown() {}
    protected open fun onAdLoadFailed() {}
    protected open fun onAdsStarted() {}
    protected open fun onAdLoaded() {}
    protected open fun onSplashAdRequest(spaceId: String) {}
    /**
     * Called when the API manager listener reports onAdFail.
     */
    protected open fun onSplashReady() {
        LaunchHelper.onSplashReady(this)
    }
    /**
     * Reached from the API manager listener's onAdClose; it sends the user to the guide page.
     */
    private fun onRetryRequired() {
        jumpToGuide()
    }
    /**
     * Reached from the event-bus login message and from the listener's onAdClick. The ad load
     * starts first, so its 10-second window runs alongside the API requests that follow.
     */
    protected open fun onLoginSuccess() {
        LogUtils.d("splash time loginSuccess:"+(System.currentTimeMillis() - startTime))
        startTime = System.currentTimeMillis()
        // This call fixes the final value of adEnabled that later routing steps read.
        startSplashAd()
        splashActive = false
        apiManager.reportActiveLog()
        apiManager.loadVipJumpRoute()
        apiManager.loadVideoFormat()
        apiManager.checkRiskTrial()
        apiManager.checkAppStoreStatus()
    }
    /**
     * Chooses between the guide page and normal routing. jumpToGuide clears the switch, so the
     * guide branch is not taken again unless the switch is set anew.
     */
    protected open fun onConfigReady() {
        if (SwitchConfigManager.isStartGuideVIPActivity) {
            jumpToGuide()
        } else {
            checkPrivacyAndProceed()
        }
        LogUtils.d("splash time loginSuccess:"+(System.currentTimeMillis() - startTime))
    }
    /**
     * Runs when either agreement popup is accepted. It persists the acceptance, initialises the ad
     * services against the application, and restarts the clock that bounds the OAID wait.
     */
    @SingleClick
    protected open fun onPrivacyAgreed() {
        LocalFlagMmkvUtil.isAcceptAgreement = true
        AdManager.getServiceCenter()?.initApplication(application)
        AdManager.init(application)
        startTime = System.currentTimeMillis()
        checkOaidAndProceed()

    }

    protected open fun onAgreementDone() {}
    /**
     * Default entry once privacy is accepted. The login result comes back through the event bus or
     * the API manager listener.
     */
    protected open fun startSplashFlow() {
        apiManager.checkLoginStatus()
    }


    /**
     * Syncs the launcher shortcuts with the uninstall-retain switch. It then either runs
     * routeAfterLaunch, defers to the ad, or goes home.
     */
    private fun checkPrivacyAndProceed() {
        if(SwitchConfigManager.canUninstallRetain){
            ShortcutHelper.removeAllShortcuts(this)
            ShortcutHelper.pushDynamicShortcuts(this, ShortcutHelper.shortcutInfos)
        }else{
            ShortcutHelper.removeAllShortcuts(this)
        }
        val versionCode = AdManager.getVersionConfig()?.getVersionCode()
        val isCh = AdManager.getTestModeConfig()?.isTestMode()

        // Routing runs only when canOpenScreenPay is on and the build is not a non-test build with
        // version code at most 1. Example: test mode false with version code 1 skips routing; test
        // mode null, or version code 2, keeps it.
        if (SwitchConfigManager.canOpenScreenPay&&!(isCh == false&&versionCode!=null&&versionCode<=1)) {
            routeAfterLaunch()
        } else {
            // While the ad is still loading, navigation is left to the ad callbacks. adEnabled
            // starts true and only startSplashAd sets it false.
            if (adEnabled && !adLoaded) {
                // wait for ad ready before jumping
                navigatePending = true
            } else {
                enterHomeScreen()
            }
        }
    }

    /**
     * Exit path shared by both timers, the ad callbacks, onResume and routing. It hands the
     * preload switches to the splash ad object, then opens home.
     */
    @SingleClick
    private fun enterHomeScreen() {

        loadAdSlotConfigs()
        startHomeActivity()
    }

    private fun loadAdSlotConfigs() {
        // getSplashAd is a separate call from the getDrawAd used for splashAd. If its result is
        // not an AdDataListener, the setup below is skipped but home still opens.
        val splashAd = AdFactory.getSplashAd(this) as? AdDataListener ?: return

        // Each switch holds a JSON string array. A null or empty value skips that call.
        if (!SwitchConfigManager.groMoreInterstitialFullPreloadList
                .isNullOrEmpty()
        ) {
            splashAd.onAdsLoaded(
                GsonUtils.fromJson(
                    SwitchConfigManager.groMoreInterstitialFullPreloadList,
                    object : TypeToken<List<String>>() {}.type
                )
            )
        }

        if (!SwitchConfigManager.groMoreHorizontalFeedPreloadList
                .isNullOrEmpty()
        ) {
            splashAd.onAdsClicked(
                GsonUtils.fromJson(
                    SwitchConfigManager.groMoreHorizontalFeedPreloadList,
                    object : TypeToken<List<String>>() {}.type
                )
            )
        }

        if (!SwitchConfigManager.groMoreVerticalFeedPreloadList
                .isNullOrEmpty()
        ) {
            splashAd.onAdsClicked(
                GsonUtils.fromJson(
                    SwitchConfigManager.groMoreVerticalFeedPreloadList,
                    object : TypeToken<List<String>>() {}.type
                )
            )
        }

        splashAd.onProgressUpdated(
            SwitchConfigManager.groMorePreloadRequestNum,
            SwitchConfigManager.groMorePreloadRequestInterval
        )
    }

    /**
     * Uses the service center's getAppId() as the route and finishes the splash. The !! requires a
     * registered service center, or it throws.
     */
    protected open fun startHomeActivity() {
        val bean = AdManager.getServiceCenter()!!
        startNavigationActivityAndFinish(bean.getAppId(), null, true)
    }


    /**
     * Decides whether an ad is shown. The default switch is overridden by the remote slot config,
     * then vetoed when a view or the holder is missing, or on first launch when the service center
     * config disallows ads.
     */
    private fun startSplashAd() {
        LogUtils.d("splash time loginSuccess:"+(System.currentTimeMillis() - startTime))
        adEnabled = SwitchConfigManager.isDefaultADShow
        var posId = ""
        // Example: a config with status 1 and spaceId "x" gives adEnabled true and posId "x".
        // Status 0 disables the ad. No config keeps isDefaultADShow with an empty posId.
        val spaceIdObj = AdRepository.getAdConfigJson("gromoreSplash","spashCodeLaunch")
        if (spaceIdObj != null ) {
            val bean = GsonUtils.fromJson(spaceIdObj.toString(), ADSenceConfigBean::class.java)
            if(bean!=null){
                adEnabled = bean.status == 1
                posId = bean.spaceId?:""
            }
        }
        if(splashContainer==null||adContainer==null||splashAd==null){
            adEnabled = false
        }
        val bean = AdManager.getServiceCenter()
        val firstLaunchAdEnabled = bean!=null&&bean.getConfig().isAdEnabled
        // A launch count of 0 or 1 counts as first launch. A null service center also disables the
        // ad here.
        if(LocalFlagMmkvUtil.appLanuchTimes <= 1 && !firstLaunchAdEnabled){
            adEnabled = false
        }
        // With the ad disabled, no timer starts and adLoaded stays false, so routing goes straight
        // home.
        if (!adEnabled) return

        adPositionId = posId

        onSplashAdRequest(posId)
        AdManager.getEventService()?.reportEventObject(
            this,
            "splash_ad_request",
            linkedMapOf("ad_position_id" to posId, "ad_channel" to "1")
        )
        val eventBean = CSCustomEventBean().apply {
            eventName = "request_splash_ad"
            eventSource = "冷启动"
        }
        AdManager.getEventService()?.uploadCustomEvent(this, eventBean, false, null)

        // The timer starts before loadAd, so a callback that fires during loadAd can still cancel
        // it.
        timeoutTimer.start()
        splashAd?.loadAd(posId)
        LogUtils.d("baseSpalshMvp","startLoadAd")

    }

    /**
     * Retention dialog. Accepting continues like a normal agreement; declining closes every
     * activity and posts exitApp to run 300 ms later.
     */
    @SingleClick
    protected open fun showPermissionDialog() {
        PrivacyPopups.showUserRetain(this) { agreed ->
            if (agreed) {
                onPrivacyAgreed()
            } else {
                com.blankj.utilcode.util.ActivityUtils.finishAllActivities()
                Handler(Looper.getMainLooper()).postDelayed({
                    com.blankj.utilcode.util.AppUtils.exitApp()
                }, 300)
            }
        }
    }

    /**
     * Back presses and outside touches do not dismiss this popup. Any dismissal marks the
     * agreement as handled and calls onAgreementDone.
     */
    protected open fun showUserAgreementDialog() {
        XPopup.Builder(this)
            .isDestroyOnDismiss(true)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false).setPopupCallback(object : SimpleCallback(){
                override fun onDismiss(view: BasePopupView?) {
                    agreementAccepted = true
                    onAgreementDone()
                }
            }).asCustom(
                CSUserAgreementXPopup(this).apply {
                    setOnAgreementClickListener { openAgreementPage(it) }
                    setOnXPopupClickListener { isAgree ->
                        if (isAgree) {
                            onPrivacyAgreed()
                        } else {
                            showPermissionDialog()
                        }
                    }
                }
            ).show()
    }

    /**
     * Opens the agreement page with the requested type, using the navigation variant that also
     * finishes this activity.
     */
    @SingleClick
    protected fun openAgreementPage(type: Int) {
        startNavigationActivityAndFinish(
            "/servicecenter/entrance/AgreementActivity",
            bundleOf("type" to type)
        )
    }

    /**
     * onAgreementDone runs as soon as the popup is shown. The user's choice arrives later through
     * the callback.
     */
    private fun showAgreementThenLoad() {
        PrivacyPopups.showUserAgreement(
            this, { openAgreementPage(it) }
        ) { agreed ->
            if (agreed) onPrivacyAgreed() else showPermissionDialog()
        }
        onAgreementDone()
    }

    /**
     * startTime is stamped before branching, so the first timing log measures from activity
     * creation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startTime = System.currentTimeMillis()
        if (isPrivacyAccepted()) {
            startSplashFlow()
        } else {
            showAgreementThenLoad()
        }
    }

    private fun isPrivacyAccepted() = LocalFlagMmkvUtil.isAcceptAgreement


    /**
     * Reports "home.enter" on every finish of this activity before delegating.
     */
    override fun finish() {
        AdManager.getEventService()?.reportEventObject(this, "home.enter", null)
        super.finish()
    }

    /**
     * Example: the first back press shows the toast; a second within 2000 ms closes all
     * activities; one after 2500 ms shows the toast again and restarts the window.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!splashActive) {
                return true
            }
            val now = System.currentTimeMillis()
            if (now - lastBackPressTime > 2000) {
                lastBackPressTime = now
                ToastUtil.show("再按一次退出应用")
            } else {
                com.blankj.utilcode.util.ActivityUtils.finishAllActivities()
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }



    /**
     * Freezes the timeout countdown while paused. The call is gated on the timer's reported state.
     */
    override fun onPause() {
        super.onPause()
        if (timeoutTimer.state() == 1) {
            timeoutTimer.pause()
        }
    }

    /**
     * Catches up on work skipped while the activity was not resumed. It shows a pending rendered
     * ad with the 5-second fallback, resumes the timeout, and goes home when the ad has ended.
     */
    override fun onResume() {
        super.onResume()
        LogUtils.d("baseSpalshMvp", "onResume")
        // onSplashShow clears adReady, so a shown ad is not shown again on later resumes.
        if (adReady) {
            fallbackTimer.start()
            splashContainer?.setVisibleOrGone(false)
            splashAd?.showSplash(adContainer)
        }
        if (timeoutTimer.state() == 2) {
            timeoutTimer.resume()
        }
        // Go home once the ad has finished, or when no ad is shown and another page was opened
        if (adLoaded || (!adEnabled && launchingOtherPage)) {
            enterHomeScreen()
        }
    }

    /**
     * Routes by the stored reloading bean and membership. Non-members go to the bean's route or to
     * the service center's getUserAgent() page. Members, and every case without a bean, defer to
     * the ad or go home.
     */
    private fun routeAfterLaunch() {
        if (LocalFlagMmkvUtil.currentReloadingBean == null) {
            if (adEnabled && !adLoaded) {
                navigatePending = true
            } else {
                enterHomeScreen()
            }
        } else {
            val target = LocalFlagMmkvUtil.currentReloadingBean!!.resolvedRoutePath
            if (!target.isNullOrEmpty()) {
                // This route opens without finishing the splash; launchingOtherPage lets onResume
                // send the user home on return when no ad is enabled.
                if (!UserInfoManager.isMember) {
                    launchingOtherPage = true
                    LocalFlagMmkvUtil.currentReloadingBean!!.openRoute(
                        this, bundleOf("orderFrom" to "splash_page"))
                } else if (adEnabled && !adLoaded) {
                    navigatePending = true
                } else {
                    enterHomeScreen()
                }
            } else if (!UserInfoManager.isMember) {
                // Same orderFrom tag as above, but this path finishes the splash.
                launchingOtherPage = true
                val bean = AdManager.getServiceCenter()!!
                startNavigationActivityAndFinish(bean.getUserAgent(),
                    bundleOf("orderFrom" to "splash_page"))
            } else if (adEnabled && !adLoaded) {
                navigatePending = true
            } else {
                enterHomeScreen()
            }
        }
    }


    /**
     * These three overrides invert the base class defaults.
     */
    override fun isStatusBarEnabled(): Boolean {
        return !super.isStatusBarEnabled()
    }

    override fun isEventBusEnabled(): Boolean {
        return !super.isEventBusEnabled()
    }

    override fun isTitleBarLayout(): Boolean {
        return !super.isTitleBarLayout()
    }

    /**
     * The login event loads the splash background when canOpenScreenPay is on, then runs
     * onLoginSuccess. "GUILD_FINISH" calls startHomeActivity directly and skips enterHomeScreen's
     * ad-slot setup.
     */
    override fun messageEventBusMain(messageEvent: EventMessage) {
        when (messageEvent.eventCode) {
            "EventLogin_1" -> {
                if (SwitchConfigManager.canOpenScreenPay) {
                    apiManager.loadSplashBackground()
                }
                onLoginSuccess()
            }
            "GUILD_FINISH" -> {
                apiManager.reportActiveLog()
                apiManager.loadVipJumpRoute()
                startHomeActivity()
            }
        }
    }

    /**
     * Maps the manager's listener methods onto activity steps: click to onLoginSuccess, start to
     * onAdsStarted, fail to onSplashReady, show to onConfigReady, close to the guide page.
     */
    private class ApiManagerCallback(private val activity: BaseSplashAiticiMvpActivity<*, *, *>) :
        CSBaseSplashAiticiApiManager.SplashAiticiListener {
        override fun onAdClick() {
            activity.onLoginSuccess()
        }

        override fun onAdStart() {
            activity.onAdsStarted()
        }

        override fun onAdFail() {
            activity.onSplashReady()
        }

        override fun onAdShow() {
            activity.onConfigReady()
        }

        override fun onAdClose() {
            activity.onRetryRequired()
        }
    }
    /**
     * Polls every 200 ms on the main looper until an OAID is present, the OAID flag is set, or
     * 2000 ms have passed since startTime. It then starts the splash flow.
     */
    private fun checkOaidAndProceed() {

        // Example: consent at t=0 with no OAID gives checks at about 0, 200, 400 ms and so on,
        // until the 2000 ms bound ends the wait.
        if (UserSettings.mobileOAID.isNotEmpty() || UserSettings.isGetOAID || System.currentTimeMillis() - startTime >= 2000) {
            LogUtils.d("checkOAIDGet:time:"+System.currentTimeMillis().minus(startTime)
                +" isGetOAID:"+UserSettings.isGetOAID+"  oaid:"+UserSettings.mobileOAID)
            startSplashFlow()
        } else {
            Handler(Looper.getMainLooper()).postDelayed({
                checkOaidAndProceed()
            }, 200)
        }
    }

    /**
     * Clears the guide switch so onConfigReady does not route back here, and sets
     * launchingOtherPage. It opens the service center's base URL, or the default guide route,
     * without finishing the splash.
     */
    private fun jumpToGuide() {
        SwitchConfigManager.isStartGuideVIPActivity = false
        launchingOtherPage = true
        // 启动引导页
        val path = AdManager.getServiceCenter()?.getBaseUrl() ?: "/servicecenter/entrance/GuidePageActivity"
        startNavigationActivity(path)
    }


    /**
     * Receives the ad SDK's callbacks. Each callback that leaves the splash checks for RESUMED
     * first.
     */
    private class SplashAdListener(private val activity: BaseSplashAiticiMvpActivity<*, *, *>) :
        SplashCallback {

        /**
         * Close goes home whatever navigatePending says. When the activity is not resumed,
         * onResume goes home later because adLoaded is set.
         */
        override fun onAdClose() {
            activity.timeoutTimer.cancel()
            activity.fallbackTimer.cancel()
            activity.adReady = false
            activity.adLoaded = true
            if (activity.lifecycle.currentState == Lifecycle.State.RESUMED) {
                activity.enterHomeScreen()
            }
        }

        /**
         * Error also sets adLoaded, so a later routing step goes straight home. Only a step that
         * has already deferred, with navigatePending set, is completed here.
         */
        override fun onError(code: Int,msg: String) {
            LogUtils.d("baseSpalshMvponSplashLoadFail:code:"+code+",msg:"+msg)
            activity.onAdLoadFailed()
            AdManager.getEventService()?.reportEventObject(
                activity,
                "splash_ad_request_fail",
                linkedMapOf(
                    "ad_position_id" to activity.adPositionId,
                    "ad_channel" to "1"
                )
            )
            activity.adLoaded = true
            if (activity.navigatePending) {
                activity.timeoutTimer.cancel()
                if (activity.lifecycle.currentState == Lifecycle.State.RESUMED) {
                    activity.enterHomeScreen()
                }
            }
        }

        /**
         * Render cancels the load timeout. The fallback timer starts only on the onResume path,
         * not when the ad is shown from here.
         */
        override fun onRenderSuccess(splashAdHolder: SplashAdHolder) {
            LogUtils.d("baseSpalshMvponSplashLoadSuccess")
            activity.onAdLoaded()
            AdManager.getEventService()?.reportEventObject(
                activity,
                "splash_ad_request_success",
                linkedMapOf(
                    "ad_position_id" to activity.adPositionId,
                    "ad_channel" to "1"
                )
            )
            activity.timeoutTimer.cancel()
            activity.adReady = true
            if (activity.lifecycle.currentState == Lifecycle.State.RESUMED) {
                activity.splashContainer?.setVisibleOrGone(false)
                activity.splashAd?.showSplash(activity.adContainer)
            }
        }

        override fun onAdClicked() {
        }

        /**
         * Exposure cancels both timers and clears adReady. adLoaded stays false, so after this
         * only onAdClose leads home from the ad path.
         */
        override fun onSplashShow(ecpm: String, networkType: String) {
            activity.onAdPriceReported(ecpm, networkType)
            AdManager.getEventService()?.reportEventObject(
                activity,
                "splash_ad_exposure",
                linkedMapOf(
                    "ad_position_id" to activity.adPositionId,
                    "ad_channel" to "1",
                    "ad_from" to networkType.toString()
                )
            )
            val eventBean = CSCustomEventBean().apply {
                eventName = "show_splash_ad"
                eventSource = "冷启动"
            }
            AdManager.getEventService()?.uploadCustomEvent(activity, eventBean, false, null)

            LogUtils.d("baseSpalshMvp", "onSplashAdShow")
            activity.timeoutTimer.cancel()
            activity.fallbackTimer.cancel()
            activity.adReady = false
            // Passes the reported eCPM string to the API manager.
            activity.apiManager.reportEcpm(ecpm)
            activity.onAdShown()
        }


    }
}
