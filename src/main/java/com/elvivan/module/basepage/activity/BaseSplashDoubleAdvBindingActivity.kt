/*
 * Base splash activity that runs a consent check, then starts the API coordinator and, after a
 * login event, loads up to four splash ads in order before moving on to the main route. On create
 * it calls loadSplashAd when the agreement flag is already stored; otherwise it shows the
 * agreement popup, and acceptance waits for the OAID before calling loadSplashAd. The
 * "EventLogin_1" message leads to onLoginSuccess. That loads the first ad config and the ad behind
 * timerA, and fires the API calls. The public flags are shared state between these methods and the
 * listener objects attached to the timers, holders and apiManager. goToNextPage only navigates
 * while RESUMED, and onResume retries it for finished or launched flows.
 */
package com.elvivan.module.basepage.activity

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.viewbinding.ViewBinding
import ad.SplashAdHolder
import ad.AdDataListener
import com.lxj.xpopup.interfaces.SimpleCallback
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.google.gson.reflect.TypeToken
import com.elvivan.export_module_servicecenter.bean.ADSenceConfigBean
import com.elvivan.export_module_servicecenter.bean.CSCustomEventBean
import com.elvivan.lib_common_new.util.ShortcutHelper
import com.elvivan.lib_common_new.util.SwitchConfigManager
import com.elvivan.lib_common_new.util.timer.CountDownTimer
import com.elvivan.lib_login.util.UserInfoManager
import com.elvivan.module.basepage.util.CSBaseSplashApiManager
import com.elvivan.module.basepage.util.LocalFlagMmkvUtil
import com.elvivan.module.basepage.util.PrivacyPopups
import com.elvivan.module.basepage.widget.dialog.CSUserAgreementXPopup
import com.lxj.xpopup.core.BasePopupView
import app.net.UserSettings
import app.event.EventMessage
import app.facade.AppServiceFacade
import app.ad.AdFactory
import filter.AdFilterHelper
import loginpopup.startWebPageNoBundle
import manager.AdManager
import me.charity.core.aop.SingleClick
import me.charity.core.base.activity.BaseBindingActivity
import me.charity.core.ext.startNavigationActivityAndFinish
import me.charity.core.ext.startRouteForActivityResult
import me.charity.core.ext.setVisibleOrGone
import com.lxj.xpopup.XPopup
import repository.AdRepository
import toast.ToastUtil

/**
 * Splash 页（双广告顺序加载）
 */
abstract class BaseSplashDoubleAdvBindingActivity<VB : ViewBinding> :
    BaseBindingActivity<VB>() {

    @JvmField var adReady = false
    /**
     * Reset in onCreate, onAgreementAccepted and onLoginSuccess; it anchors the 2000 ms OAID wait
     * and the elapsed times written to the log.
     */
    @JvmField var startTime = 0L
    /**
     * Filled from the first splash ad config's ecpm in loadSplashConfig; ecpm3 gets the same value
     * from the "gromoreSplash3" config.
     */
    @JvmField var ecpm = 0
    @JvmField var ecpm3 = 0
    @JvmField var fallbackWait = false
    @JvmField var adRetry = false
    /**
     * One-shot guard so requestSplashAd3 schedules the delayed third-ad load at most once.
     */
    @JvmField var splashDelayStarted = false
    /**
     * Set when navigation must wait for the splash ad instead of leaving now; read with
     * splashAdReady in requestSplashAd3 before calling goToNextPage.
     */
    @JvmField var pendingAdShow = false
    /**
     * Set when no third ad is configured; onResume then retries goToNextPage, and it keeps
     * showReloadingOrGuide and checkAdGate from parking the flow on pendingAdShow.
     */
    @JvmField var splashFinished = false
    @JvmField var adLoadedFlag = false
    @JvmField var resumeSecondAd = false
    @JvmField var firstAdClosed = false
    @JvmField var resumeFirstAd = false
    @JvmField var agreed = false
    @JvmField var privacyShown = false
    @JvmField var adDebugFlag = false
    /**
     * Time of the last back press, compared with the next press against a 2000 ms window in
     * onKeyDown.
     */
    @JvmField var lastBackPressTime = 0L
    /**
     * Marks that a guide, route or pay page was launched from here, so onResume can move on when
     * ads are off.
     */
    @JvmField var launchingActivity = false
    @JvmField var splashAdReady = false
    @JvmField var canShowAd = false
    @JvmField var timeoutFlag = false
    /**
     * Cleared in onLoginSuccess, after which the back key is swallowed with no toast and no exit.
     */
    @JvmField var exitConfirmEnabled = true
    /**
     * Starts true but is recomputed in loadSplashConfig; when false, the code that would wait for
     * an ad goes straight to goToNextPage.
     */
    @JvmField var adEnabled = true
    /**
     * Ad slot for the first and second loads (holderB, holderC); spaceId2 below serves holderD and
     * holderE.
     */
    @JvmField var spaceId1 = ""
    @JvmField var spaceId2 = ""

    /** API 协调管理器 */
    val apiManager: CSBaseSplashApiManager by lazy {
        // Created on first access, so the listener is attached before the first call in
        // loadSplashAd or onLoginSuccess runs.
        CSBaseSplashApiManager(this).apply {
            setListener(apiListener(this@BaseSplashDoubleAdvBindingActivity))
        }
    }


    internal val timerA: CountDownTimer by lazy {
        // timerA is started with holderB's load in loadSplashConfig. onPause pauses it when
        // state() is 1, and onResume resumes it when state() is 2; timers B to D follow the same
        // rule.
        CountDownTimer(lifecycle, 10000L, 1000L).apply {
            setListener(timerListenerA(this@BaseSplashDoubleAdvBindingActivity))
        }
    }

    internal val timerB: CountDownTimer by lazy {
        // Started together with holderC's load in startLoadAdB.
        CountDownTimer(lifecycle, 10000L, 1000L).apply {
            setListener(timerListenerB(this@BaseSplashDoubleAdvBindingActivity))
        }
    }

    internal val timerC: CountDownTimer by lazy {
        // Started inside the 2000 ms delayed block of requestSplashAd3, along with holderD's load.
        CountDownTimer(lifecycle, 10000L, 1000L).apply {
            setListener(timerListenerC(this@BaseSplashDoubleAdvBindingActivity))
        }
    }

    internal val timerD: CountDownTimer by lazy {
        // Started together with holderE's load in startLoadAdD.
        CountDownTimer(lifecycle, 10000L, 1000L).apply {
            setListener(timerListenerD(this@BaseSplashDoubleAdvBindingActivity))
        }
    }

    internal val timerE: CountDownTimer by lazy {
        // Built with 5000L instead of 10000L; started in onResume when resumeFirstAd is set.
        // Unlike timers A to D, onPause leaves it running.
        CountDownTimer(lifecycle, 5000L, 1000L).apply {
            setListener(timerListenerE(this@BaseSplashDoubleAdvBindingActivity))
        }
    }

    val timerF: CountDownTimer by lazy {
        // Same 5000L setup as timerE, started in onResume when resumeSecondAd is set and
        // resumeFirstAd is not.
        CountDownTimer(lifecycle, 5000L, 1000L).apply {
            setListener(timerListenerF(this@BaseSplashDoubleAdvBindingActivity))
        }
    }

    internal val holderB: SplashAdHolder? by lazy {
        // First ad holder. AdFactory may return null; loadSplashConfig reads this property, so the
        // holder is built there and a null result turns ads off.
        AdFactory.getDrawAd(this)?.apply { setCallback(holderListenerB(this@BaseSplashDoubleAdvBindingActivity)) }
    }

    internal val holderC: SplashAdHolder? by lazy {
        val holder = AdFactory.getDrawAd(this)
        // Loaded with spaceId1 by startLoadAdB, so the second load reuses the first config's slot.
        holder?.setCallback(holderListenerC(this))
        holder
    }

    internal val holderD: SplashAdHolder? by lazy {
        // Loaded with spaceId2 after the delay in requestSplashAd3, and shown in onResume when
        // resumeSecondAd is set.
        AdFactory.getDrawAd(this)?.apply { setCallback(SplashThirdCallback(this@BaseSplashDoubleAdvBindingActivity)) }
    }

    internal val holderE: SplashAdHolder? by lazy {
        AdFactory.getDrawAd(this)?.apply { setCallback(SplashFourthCallback(this@BaseSplashDoubleAdvBindingActivity)) }
    }

    // ==================== Abstract 方法 ====================

    abstract fun splashAdView(): ViewGroup?
    abstract fun splashAdContainer(): ViewGroup?
    open fun onSplashStart() {}
    open fun onAdReady() {}
    open fun onSplashEnd() {}
    open fun openWebPage() {
        startWebPageNoBundle(this)
    }

    /** 登录成功后：加载开屏配置、上报冷启动并发起启动请求 */
    open fun onLoginSuccess() {
        // Logs the time since the last reset, then restarts the clock so later logs measure from
        // login.
        LogUtils.d("splash time loginSuccess:" + (System.currentTimeMillis() - startTime))
        startTime = System.currentTimeMillis()
        // Runs before the API calls below, so adEnabled, spaceId1 and the first ad request are
        // already set when they start.
        loadSplashConfig()
        exitConfirmEnabled = false
        AppServiceFacade.reportCustomEvent(this, CSCustomEventBean().apply {
            eventName = "app_launch"; eventValue = "cold"
        })
        apiManager.loadVideoFormats()
        apiManager.checkAppStoreStatus()
        apiManager.loadRiskAssessment()
        apiManager.reportActiveLog()
        dispatchApiStart()
    }

    // ==================== Lifecycle ====================

    override fun onCreate(savedInstanceState: Bundle?) {
        // Any earlier acceptance skips the popups and goes straight to the API coordinator.
        super.onCreate(savedInstanceState)
        startTime = System.currentTimeMillis()
        if (LocalFlagMmkvUtil.isAcceptAgreement) {
            loadSplashAd()
        } else {
            showAgreementOrStart()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // After login the key is consumed with no effect, so back cannot leave during the ad
            // flow.
            if (!exitConfirmEnabled) return true
            val now = System.currentTimeMillis()
            // Example: a press at 0 ms shows the toast. A second press at 1500 ms closes every
            // activity. A second press at 2500 ms instead counts as a new first press and shows
            // the toast again.
            if (now - lastBackPressTime > 2000L) {
                lastBackPressTime = now
                ToastUtil.show("再按一次退出应用")
            } else {
                com.blankj.utilcode.util.ActivityUtils.finishAllActivities()
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        // Only timers whose state() reports 1 are paused, so timers that were never started are
        // left alone.
        if (timerA.state() == 1) timerA.pause()
        if (timerB.state() == 1) timerB.pause()
        if (timerC.state() == 1) timerC.pause()
        if (timerD.state() == 1) timerD.pause()
    }

    override fun onResume() {
        super.onResume()
        LogUtils.d("baseSpalshMvp", "onResume")
        // resumeFirstAd wins when both flags are set. Each branch hides the container, shows the
        // ready holder in splashAdView and starts the next load of the pair.
        if (resumeFirstAd) {
            timerE.start()
            splashAdContainer()?.setVisibleOrGone(false)
            holderB?.showSplash(splashAdView())
            startLoadAdB()
        } else if (resumeSecondAd) {
            timerF.start()
            splashAdContainer()?.setVisibleOrGone(false)
            holderD?.showSplash(splashAdView())
            startLoadAdD()
        }
        if (timerA.state() == 2) timerA.resume()
        if (timerB.state() == 2) timerB.resume()
        if (timerC.state() == 2) timerC.resume()
        if (timerD.state() == 2) timerD.resume()
        // Waits 1000 ms and checks RESUMED again, because the activity may have been paused in
        // that time and goToNextPage would then not navigate.
        if (splashFinished || (!adEnabled && launchingActivity)) {
            Handler(Looper.getMainLooper()).postDelayed({
                if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                    goToNextPage()
                }
            }, 1000L)
        }
    }

    override fun finish() {
        // Sends "home.enter" before super.finish, on every finish call, exits included.
        val reporter = AdManager.customEventReporter()
        reporter?.reportEventObject(this, "home.enter", null)
        super.finish()
    }

    /**
     * Each of these three returns the negation of the base class answer, so this activity flips
     * those defaults.
     */
    override fun isStatusBarEnabled(): Boolean = !super.isStatusBarEnabled()
    override fun isTitleBarLayout(): Boolean = !super.isTitleBarLayout()
    override fun isEventBusEnabled(): Boolean = !super.isEventBusEnabled()

    // ==================== Message Handling ====================

    override fun messageEventBusMain(messageEvent: EventMessage) {
        // On login, optional material loads run first when their switches are on, and then the
        // shared login path runs.
        if (messageEvent.eventCode == "EventLogin_1") {
            if (SwitchConfigManager.isStartGuideVIPActivity) {
                apiManager.loadSceneMaterials()
            }
            if (SwitchConfigManager.canOpenScreenPay) {
                apiManager.loadBannerMaterials()
            }
            onLoginSuccess()
        }
    }

    // ==================== Click Handlers (Default) ====================
    // 子类可以通过重写这些方法来自定义点击行为

    /**
     * 用户协议同意回调
     * 默认：初始化应用，等待 OAID
     * 子类可重写以自定义同意后的处理
     */
    @SingleClick
    open fun onAgreementAccepted() {
        // Stored first so a later launch takes the loadSplashAd path in onCreate.
        LocalFlagMmkvUtil.isAcceptAgreement = true
        // Application and ad SDK setup comes before any ad load. startTime is then reset so the
        // OAID wait counts from acceptance.
        AdManager.appServiceProvider()?.initApplication(application)
        AdManager.init(application)
        startTime = System.currentTimeMillis()
        waitForOaid()
    }

    /**
     * 用户不同意协议时的保留弹窗回调
     * 默认：显示保留弹窗，仍不同意则退出应用
     * 子类可重写以自定义不同意后的处理
     */
    @SingleClick
    open fun showUserRetainPopup() {
        // A refusal closes all activities, then ends the process 300 ms later so the finishing
        // work can run first.
        PrivacyPopups.showUserRetain(this) { isAgree ->
            if (isAgree) {
                onAgreementAccepted()
            } else {
                com.blankj.utilcode.util.ActivityUtils.finishAllActivities()
                Handler(Looper.getMainLooper()).postDelayed({
                    com.blankj.utilcode.util.AppUtils.exitApp()
                }, 300L)
            }
        }
    }

    /**
     * 显示用户协议弹窗
     * 默认调用显示用户协议弹窗
     * 子类可重写以自定义用户协议弹窗的显示逻辑
     */
    open fun showUserAgreementPopup() {
        // The popup cannot be dismissed by back or by touching outside; only the agree or refuse
        // buttons act. On dismiss it marks agreed and calls onSplashEnd.
        XPopup.Builder(this)
            .isDestroyOnDismiss(true)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .setPopupCallback(object : SimpleCallback() {
                override fun onDismiss(popupView: BasePopupView?) {
                    agreed = true
                    onSplashEnd()
                }
            })
            .asCustom(CSUserAgreementXPopup(this).apply {
                setOnAgreementClickListener { openAgreementPage(it) }
                setOnXPopupClickListener { isAgree ->
                    if (isAgree) {
                        onAgreementAccepted()
                    } else {
                        showUserRetainPopup()
                    }
                }
            })
            .show()
    }

    /**
     * 跳转到应用主页面
     * 默认：打开主页路由并关闭当前页
     * 子类可重写以自定义跳转目标页面
     */
    open fun openAppRoute() {
        // The provider's appId is used as the route path. The non-null assertion throws if no
        // provider is registered.
        val routePath = AdManager.appServiceProvider()!!.appId
        startNavigationActivityAndFinish(routePath, finish = true)
    }

    /** 打开协议页面 */
    @SingleClick
    fun openAgreementPage(type: Int) {
        startNavigationActivityAndFinish("/servicecenter/entrance/AgreementActivity", bundleOf("type" to type))
    }

    /**
     * 下一步回调
     * 默认：根据开关打开引导页或检查广告开关
     * 子类可重写以自定义下一步行为
     */
    open fun onGuideNext() {
        if (SwitchConfigManager.isStartGuideVIPActivity) {
            openGuidePage()
        } else {
            checkAdGate()
        }
        // Logs the elapsed time since the last startTime reset.
        LogUtils.d("splash time loginSuccess:" + (System.currentTimeMillis() - startTime))
    }

    // ==================== Core Logic ====================

    /** 等待 OAID 获取完成 */
    private fun waitForOaid() {
        // Polls every 200 ms until an OAID string exists, the fetch flag is set, or 2000 ms have
        // passed. Example: an OAID that lands at 650 ms is seen at the poll near 800 ms. If none
        // arrives, the flow goes on at the first poll at or after 2000 ms.
        if (UserSettings.mobileOAID.isNotEmpty() || UserSettings.isGetOAID || System.currentTimeMillis() - startTime >= 2000L) {
            LogUtils.d("checkOAIDGet:time:" + (System.currentTimeMillis() - startTime) + " isGetOAID:" + UserSettings.isGetOAID + "  oaid:" + UserSettings.mobileOAID)
            loadSplashAd()
        } else {
            Handler(Looper.getMainLooper()).postDelayed({ waitForOaid() }, 200L)
        }
    }

    /** 加载开屏广告 */
    open fun loadSplashAd() {
        // Starting the coordinator creates apiManager lazily, so its listener is already attached.
        apiManager.start()
    }

    /** 显示隐私确认 / 用户协议弹窗 */
    open fun showAgreementOrStart() {
        PrivacyPopups.showUserAgreement(
            this,
            { type -> openAgreementPage(type) }
        ) { isAgree ->
            if (isAgree) {
                onAgreementAccepted()
            } else {
                showUserRetainPopup()
            }
        }
        // Runs as soon as showUserAgreement returns, without waiting for the agree or refuse
        // callback.
        onSplashEnd()
    }

    /** 显示引导页或开屏广告 */
    private fun showReloadingOrGuide() {
        // With no stored bean, the flow waits for the ad when one may still show, else it leaves
        // now.
        val bean = LocalFlagMmkvUtil.currentReloadingBean
        if (bean == null) {
            if (adEnabled && !splashFinished) pendingAdShow = true else goToNextPage()
            return
        }
        // A bean with a route opens that route for non-members; an empty route opens the
        // provider's userAgent path instead. Either result callback sets pendingAdShow. Members
        // skip the page.
        if (bean.resolvedRoutePath?.isNotEmpty() == true) {
            if (!UserInfoManager.isMember) {
                // Set before launching so onResume can call goToNextPage on return when ads are
                // off.
                launchingActivity = true
                bean.openRoute(this, bundleOf("orderFrom" to "splash_page"), false) { _, _ ->
                    pendingAdShow = true
                }
            } else {
                if (adEnabled && !splashFinished) pendingAdShow = true else goToNextPage()
            }
        } else {
            if (!UserInfoManager.isMember) {
                launchingActivity = true
                val provider = AdManager.appServiceProvider()!!
                startRouteForActivityResult(provider.userAgent, startActivityLauncher, { _, _ ->
                    pendingAdShow = true
                }, bundleOf("orderFrom" to "splash_page"))
            } else {
                if (adEnabled && !splashFinished) pendingAdShow = true else goToNextPage()
            }
        }
    }

    /** 打开引导页 */
    private fun openGuidePage() {
        var list = LocalFlagMmkvUtil.reloadingBeans
        if (list.isNullOrEmpty()) {
            checkAdGate()
            return
        }
        // Cleared before launch so the guide is offered at most once through this switch.
        SwitchConfigManager.isStartGuideVIPActivity = false
        // 过滤屏蔽的 function，只传未屏蔽的给引导页
        val filtered = if (!SwitchConfigManager.isReloadingShow) {
            list.filter { !AdFilterHelper.isFiltered(it.functionId) }
        } else null
        launchingActivity = true
        // Uses the provider's baseUrl as the route when a provider exists, else the fixed guide
        // path.
        val routePath = AdManager.appServiceProvider()?.baseUrl ?: "/servicecenter/entrance/GuidePageActivity"
        startRouteForActivityResult(routePath, startActivityLauncher, { _, _ ->
            pendingAdShow = true
        }, bundleOf("guidePageList" to if (!filtered.isNullOrEmpty()) filtered else list))
    }

    /** 检查广告开关：更新桌面快捷方式 → 判断开关 → 显示引导页或跳转下一页 */
    private fun checkAdGate() {
        if (SwitchConfigManager.canUninstallRetain) {
            // Shortcuts are always cleared; they are pushed back only when canUninstallRetain is
            // on.
            ShortcutHelper.removeAllShortcuts(this)
            ShortcutHelper.pushDynamicShortcuts(this, ShortcutHelper.shortcutInfos)
        } else {
            ShortcutHelper.removeAllShortcuts(this)
        }
        // 配置缺失时也视为满足条件
        val versionCode = AdManager.appServiceProvider()?.versionCode
        // The let is not a safe call, so a missing appStartup gives null and counts as true.
        // Example: isTestMode false with versionCode 1 gives false. The same with versionCode 2
        // gives true.
        val isNewUserFreeAd = AdManager.appStartup()?.isTestMode().let { it == null || it || (versionCode == null || versionCode > 1) }
        if (SwitchConfigManager.canOpenScreenPay && isNewUserFreeAd) {
            showReloadingOrGuide()
        } else {
            // When an ad may still show, navigation is deferred through pendingAdShow instead of
            // leaving now.
            if (adEnabled && !splashFinished) {
                pendingAdShow = true
                return
            }
            goToNextPage()
        }
    }

    /** 检查是否已同意协议 */
    fun isAcceptedAgreement(): Boolean {
        return LocalFlagMmkvUtil.isAcceptAgreement
    }

    /** 分发 API 请求 */
    private fun dispatchApiStart() {
        apiManager.loadVipRoute()
    }

    /** 跳转到下一页 - 加载广告预缓存配置并打开主应用路由 */
    @SingleClick
    internal fun goToNextPage() {
        // Preloading runs on every call, but the route opens only while RESUMED. Otherwise
        // onResume retries it when splashFinished is set, or when ads are off and a page was
        // launched.
        loadAdsFromConfig()
        LogUtils.d("baseSpalshMvp life :" + lifecycle.currentState)
        if (lifecycle.currentState == Lifecycle.State.RESUMED) {
            openAppRoute()
        }
    }

    /** 从远程配置加载广告预缓存 */
    private fun loadAdsFromConfig() {
        // Returns early when the splash ad object does not implement AdDataListener.
        val holder = AdFactory.getSplashAd(this) as? AdDataListener ?: return
        // 全屏插屏
        if (!SwitchConfigManager.groMoreInterstitialFullPreloadList.isNullOrEmpty()) {
            // Each non-empty switch value is parsed as a JSON array of slot id strings. The
            // horizontal and vertical feed lists both go to onAdsClicked.
            val adSlotInterstitialFullList: List<String> = GsonUtils.fromJson(
                SwitchConfigManager.groMoreInterstitialFullPreloadList,
                object : TypeToken<List<String>>() {}.type
            )
            holder.onAdsLoaded(adSlotInterstitialFullList)
        }
        // 信息流预缓存（横排）
        if (!SwitchConfigManager.groMoreHorizontalFeedPreloadList.isNullOrEmpty()) {
            val adSlotHorizontalNativeList: List<String> = GsonUtils.fromJson(
                SwitchConfigManager.groMoreHorizontalFeedPreloadList,
                object : TypeToken<List<String>>() {}.type
            )
            holder.onAdsClicked(adSlotHorizontalNativeList)
        }
        // 信息流预缓存（竖排）
        if (!SwitchConfigManager.groMoreVerticalFeedPreloadList.isNullOrEmpty()) {
            val adSlotVerticalNativeList: List<String> = GsonUtils.fromJson(
                SwitchConfigManager.groMoreVerticalFeedPreloadList,
                object : TypeToken<List<String>>() {}.type
            )
            holder.onAdsClicked(adSlotVerticalNativeList)
        }
        // 预加载请求数和间隔
        holder.onProgressUpdated(
            SwitchConfigManager.groMorePreloadRequestNum,
            SwitchConfigManager.groMorePreloadRequestInterval
        )
    }

    // ==================== Ad Logic ====================

    /** 从远程配置加载广告开关和 spaceId */
    fun loadSplashConfig() {
        LogUtils.d("splash time loginSuccess1:" + (System.currentTimeMillis() - startTime))

        // The switch default holds only when no "gromoreSplash" config exists; a config sets
        // adEnabled from status == 1.
        adEnabled = SwitchConfigManager.isDefaultADShow

        // 从远程配置获取广告 ID 和 ecpm
        var spaceId = ""
        AdRepository.getAdConfigJson("gromoreSplash", "spashCodeLaunch")?.let { json ->
            GsonUtils.fromJson(json.toString(), ADSenceConfigBean::class.java)?.let { config ->
                adEnabled = config.status == 1
                spaceId = config.spaceId ?: ""
                ecpm = config.value.ecpm
            }
        }

        // Reading holderB here builds it. Missing views or a null holder turn ads off whatever the
        // config says.
        if (splashAdContainer() == null || splashAdView() == null || holderB == null) adEnabled = false

        val floatingEnabled = AdManager.appServiceProvider()?.config?.isAdEnabled == true
        // 启动次数 ≤ 1 且配置未开启时不加载广告
        if (LocalFlagMmkvUtil.appLanuchTimes <= 1 && !floatingEnabled) adEnabled = false

        if (!adEnabled) return

        // Kept for startLoadAdB, which requests the same slot on holderC.
        spaceId1 = spaceId
        AdManager.customEventReporter()?.reportEventObject(this, "splash_ad_request", mapOf("ad_position_id" to spaceId, "ad_channel" to "1"))
        AppServiceFacade.reportCustomEvent(this, CSCustomEventBean().apply {
            eventName = "request_splash_ad"; eventValue = spaceId; eventExtra = "1"
        })

        // The timer starts before the load request, so the load is timed from the request on.
        timerA.start()
        holderB?.loadAd(spaceId)

        LogUtils.d("baseSpalshMvp1 ", "startLoadAd spaceid:$spaceId")
    }

    /** 加载 Draw 广告（带 timeout） */
    fun startLoadAdB() {
        // Reports the request with the first slot again, since holderC uses spaceId1.
        AppServiceFacade.reportCustomEvent(this, CSCustomEventBean().apply {
            eventName = "request_splash_ad"; eventValue = spaceId1; eventExtra = "1"
        })
        timerB.start()
        holderC?.loadAd(spaceId1)
        LogUtils.d("baseSpalshMvp2 ", "startLoadAd")
    }

    /** 请求第三个开屏广告配置，开启时延迟加载 */
    fun requestSplashAd3() {
        LogUtils.d("baseSpalshMvp3", " requestSplashAD3")
        var enabled = false
        AdRepository.getAdConfigJson("gromoreSplash3", "spashCodeLaunch")?.let { json ->
            GsonUtils.fromJson(json.toString(), ADSenceConfigBean::class.java)?.let { config ->
                if (config.status == 1) enabled = true
                // spaceId2 and ecpm3 are stored even when status is not 1.
                spaceId2 = config.spaceId ?: ""
                ecpm3 = config.value.ecpm
            }
        }

        if (!enabled) {
            timeoutFlag = true
            splashFinished = true
            // Without a third ad the splash is done. It leaves only when navigation was deferred
            // and the splash ad is ready, and either canShowAd is set or fallbackWait is off.
            if (pendingAdShow && splashAdReady && (canShowAd || !fallbackWait)) {
                goToNextPage()
            }
            return
        }

        if (splashDelayStarted) return
        splashDelayStarted = true
        // The container is made visible right away, but the third ad is requested only 2000 ms
        // later.
        splashAdContainer()?.setVisibleOrGone(true)
        Handler(Looper.getMainLooper()).postDelayed({
            AppServiceFacade.reportCustomEvent(this, CSCustomEventBean().apply {
                eventName = "request_splash_ad"; eventValue = spaceId2; eventExtra = "1"
            })
            timerC.start()
            holderD?.loadAd(spaceId2)
            LogUtils.d("baseSpalshMvp3", " startLoadAd")
        }, 2000L)
    }

    /** 加载第二个 Draw 广告 */
    fun startLoadAdD() {
        AppServiceFacade.reportCustomEvent(this, CSCustomEventBean().apply {
            eventName = "request_splash_ad"; eventValue = spaceId2; eventExtra = "1"
        })
        // Fourth load: holderE reuses spaceId2, timed by timerD.
        timerD.start()
        holderE?.loadAd(spaceId2)
        LogUtils.d("baseSpalshMvp4", " startLoadAd")
    }
}
