/*
 * Runs the splash screen. It holds startup behind a privacy agreement, waits briefly for an OAID
 * and starts a startup API manager. After login it decides whether to request a splash ad, open
 * guide, route or paywall pages, or go to the home route. Control runs from onCreate, through the
 * dialogs, initAppAndLoadAd and checkOaidAndLoad, to loadAdNow and splashApiManager, whose
 * listener and the "EventLogin_1" event call back into onLoginSuccess, onStartupChecked and
 * onSplashSkipped. Ad callbacks, two lifecycle-bound countdown timers and onResume share the
 * boolean flags below, and they call enterApp only while the activity is RESUMED.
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
import app.event.EventMessage
import app.facade.AppServiceFacade
import filter.AdFilterHelper
import app.net.UserSettings
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken
import com.blankj.utilcode.util.LogUtils
import com.elvivan.export_module_servicecenter.bean.ADSenceConfigBean
import com.elvivan.export_module_servicecenter.bean.CSCustomEventBean
import com.elvivan.lib_common_new.util.ShortcutHelper
import com.elvivan.lib_common_new.util.SwitchConfigManager
import me.charity.core.ext.startNavigationActivityAndFinish
import com.elvivan.lib_common_new.util.timer.CountDownTimer
import com.elvivan.lib_login.util.UserInfoManager
import com.elvivan.module.basepage.util.CSBaseSplashApiManager
import com.elvivan.module.basepage.util.LocalFlagMmkvUtil
import com.elvivan.module.basepage.util.PrivacyPopups
import com.elvivan.module.basepage.widget.dialog.CSUserAgreementXPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.XPopup
import manager.AdManager
import com.lxj.xpopup.interfaces.SimpleCallback
import loginpopup.startWebPageNoBundle
import me.charity.core.aop.SingleClick
import me.charity.core.base.activity.BaseMvpActivity
import me.charity.core.base.mvp.BasePresenter
import me.charity.core.base.mvp.MvpView
import me.charity.core.ext.setVisibleOrGone
import toast.ToastUtil

/**
 * 闪屏基础 Activity
 *
 * 处理用户协议弹窗、启动接口、开屏广告加载展示以及后续页面跳转。
 * 子类需提供广告容器（adContainer）和广告展示时隐藏的闪屏视图（splashHeaderView）。
 */
abstract class BaseSplashMvpActivity<VB : ViewBinding, V : MvpView, P : BasePresenter<V>> :
    BaseMvpActivity<VB, V, P>() {

    /**
     * Set when the next step wants to enter the app but the ad has not finished; onError checks it
     * to enter right away after a failed load instead of waiting for the timeout.
     */
    private var startPending: Boolean = false
    /**
     * True once the ad has closed or failed. While it is false and ads are enabled, checkNextStep
     * and routeAfterLogin defer entry, and onResume uses it to schedule enterApp.
     */
    private var adLoadDone: Boolean = false
    /**
     * True between a rendered ad and its show. While it is set, onResume shows the ad again and
     * starts adTimer; onSplashShow and onAdClose clear it so a later resume does not show it
     * again.
     */
    private var adLoaded: Boolean = false
    private var agreementAccepted: Boolean = false
    private var splashDisplayed: Boolean = false
    private var adRequested: Boolean = false
    /**
     * Time of the last back press that showed the exit toast; because it starts at 0, the first
     * press always shows the toast.
     */
    private var lastBackPressTime: Long = 0
    /**
     * Set before leaving for a guide, route or paywall page; when ads are disabled, onResume uses
     * it to enter the app once this screen is resumed again.
     */
    private var navigatedAway: Boolean = false
    /**
     * Start of the current timing window for log lines and for the 2-second OAID wait;
     * initAppAndLoadAd and onLoginSuccess reset it.
     */
    private var startTime = 0L

    /** 为 true 时返回键需连按两次退出应用，登录成功后设为 false，此后屏蔽返回键 */
    private var backKeyLocked = true

    /**
     * Ad request timeout of 10 s with 1 s ticks. requestSplashAd starts it; it is cancelled when
     * the ad renders, shows or closes, and on a failure once a step is pending. If it runs out
     * while the screen is resumed, the app is entered without the ad. onPause and onResume pause
     * and resume it.
     */
    private val timeoutTimer: CountDownTimer by lazy {
        CountDownTimer(lifecycle, 10000, 1000).also {
            it.setListener(object : CountDownTimer.TimerListener {
                @SuppressLint("SetTextI18n")
                override fun onTick(millisUntilFinished: Long) {}
                override fun onFinish() {
                    if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                        enterApp()
                    }
                }
            })
        }
    }

    /**
     * Display watchdog that onResume starts while a rendered ad waits to show; if 5 s pass with no
     * show or close callback and the screen is resumed, the app is entered.
     */
    private val adTimer: CountDownTimer by lazy {
        CountDownTimer(lifecycle, 5000, 1000).also {
            it.setListener(object : CountDownTimer.TimerListener {
                @SuppressLint("SetTextI18n")
                override fun onTick(millisUntilFinished: Long) {
                    LogUtils.d("baseSpalshMvponTick")
                }

                override fun onCancel(millisUntilFinished: Long) {
                    LogUtils.d("baseSpalshMvponCancel")
                }

                override fun onFinish() {
                    LogUtils.d("baseSpalshMvp", "onFinish", lifecycle.currentState)
                    if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                        enterApp()
                    }
                }
            })
        }
    }

    /** 子类提供广告容器 */
    abstract val adContainer: ViewGroup?

    /** 闪屏视图（广告展示时隐藏） */
    abstract val splashHeaderView: ViewGroup?

    /**
     * 当前开屏广告位 ID
     */
    private var adPositionId: String = ""
    /**
     * Stays true until requestSplashAd decides otherwise, so before that decision every
     * wait-for-ad branch treats ads as enabled.
     */
    private var adEnabled: Boolean = true

    /**
     * CSBaseSplashApiManager 的回调钩子，默认空实现。
     */
    open fun onSplashPrepared() {}

    /**
     * 开屏广告展示时回调，携带 eCPM 与广告来源。
     */
    open fun onSplashAdEcpm(ecpm: String, networkType: String) {}

    /**
     * 广告位 ID 解析回调（[adPositionId] 已赋值，即将上报和拉取广告）。
     */
    open fun onSpaceIdResolved(adPositionId: String) {}

    /**
     * 设置预加载广告位列表
     */
    private fun loadAdSlotLists() {
        //    加载多 SDK 预拉广告位
        val adDataListener = AdFactory.getSplashAd(this) as? AdDataListener
        // Runs only when the object from AdFactory.getSplashAd is an AdDataListener. Each list is
        // a JSON string array, skipped when its switch value is null or empty. The interstitial
        // list goes to onAdsLoaded, both feed lists go to onAdsClicked, and the request count and
        // interval are passed last.
        adDataListener?.let { adlistener ->
        // 插屏广告位
            if (!SwitchConfigManager.groMoreInterstitialFullPreloadList.isNullOrEmpty()) {
                val list = GsonUtils.fromJson<List<String>>(
                    SwitchConfigManager.groMoreInterstitialFullPreloadList,
                    object : TypeToken<List<String>>() {}.type
                )
                adlistener.onAdsLoaded(list)
            }

        // 横向信息流广告位
            if (!SwitchConfigManager.groMoreHorizontalFeedPreloadList.isNullOrEmpty()) {
                val list = GsonUtils.fromJson<List<String>>(
                    SwitchConfigManager.groMoreHorizontalFeedPreloadList,
                    object : TypeToken<List<String>>() {}.type
                )
                adlistener.onAdsClicked(list)
            }

            // 竖向信息流广告位
            if (!SwitchConfigManager.groMoreVerticalFeedPreloadList.isNullOrEmpty()) {
                val list = GsonUtils.fromJson<List<String>>(
                    SwitchConfigManager.groMoreVerticalFeedPreloadList,
                    object : TypeToken<List<String>>() {}.type
                )
                adlistener.onAdsClicked(list)
            }

            // 设置预拉参数
            adlistener.onProgressUpdated(
                SwitchConfigManager.groMorePreloadRequestNum,
                SwitchConfigManager.groMorePreloadRequestInterval
            )
        }
    }

    /**
     * 检查下一步：开屏付费路由，或等待广告结果 / 进入首页
     */
    private fun checkNextStep() {
        // Both branches clear existing shortcuts first, so dynamic shortcuts are pushed only while
        // canUninstallRetain is true.
        if (SwitchConfigManager.canUninstallRetain) {
            ShortcutHelper.removeAllShortcuts(this)
            // Push dynamic shortcuts
            ShortcutHelper.pushDynamicShortcuts(this, ShortcutHelper.shortcutInfos)
        } else {
            ShortcutHelper.removeAllShortcuts(this)
        }

        val versionCode = AdManager.getVersionConfig()?.getVersionCode()
        val isTestMode = AdManager.getTestConfig()?.isTestMode()

        // Takes the login routing path when screen pay is on and the build qualifies: isTestMode
        // true or unknown, no version code, or a version code above 1. Example: isTestMode false
        // with versionCode 1 fails the inner check, so control falls to the ad wait or enterApp.
        if (SwitchConfigManager.canOpenScreenPay && (isTestMode != false || versionCode == null || versionCode > 1)) {
            routeAfterLogin()
        } else {
            // 等待广告结果
            if (adEnabled && !adLoadDone) {
                // Entry is deferred; a later ad close or failure, a timer, or onResume calls
                // enterApp.
                startPending = true
            } else {
                enterApp()
            }
        }
    }

    // ========== 启动步骤 ==========

    /**
     * 检查 OAID，最多等待 2 秒后开始加载
     */
    private fun checkOaidAndLoad() {
        // Loads as soon as an OAID is stored or fetching has finished; otherwise it polls every
        // 200 ms until 2000 ms have passed since startTime. Example: with no OAID, the check at
        // about the tenth retry passes on time alone and loadAdNow runs.
        if (UserSettings.mobileOAID.isNotEmpty() || UserSettings.isGetOAID || System.currentTimeMillis() - startTime >= 2000) {
            LogUtils.d("checkOAIDGet:time:${System.currentTimeMillis() - startTime} isGetOAID:${UserSettings.isGetOAID}  oaid:${UserSettings.mobileOAID}")
            loadAdNow()
        } else {
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed({
                checkOaidAndLoad()
            }, 200)
        }
    }

    /**
     * 登录成功后的路由分发
     *
     * currentReloadingBean 为 null → 等待广告结果或进入首页
     * 有 resolvedRoutePath → 非会员跳该路由，会员等待广告结果或进入首页
     * 无 resolvedRoutePath → 非会员跳付费页，会员等待广告结果或进入首页
     */
    private fun routeAfterLogin() {
        // currentReloadingBean decides whether a paid route is pending; without one, control takes
        // the same ad wait or enterApp as checkNextStep.
        val bean = LocalFlagMmkvUtil.currentReloadingBean
        if (bean == null) {
            if (adEnabled && !adLoadDone) {
                startPending = true
            } else {
                enterApp()
            }
            return
        }
        // Members never leave for a paid page here; in either branch they take the ad wait or
        // enterApp.
        if (!bean.resolvedRoutePath.isNullOrEmpty()) {
            // 有路由：非会员跳转路由
            if (!UserInfoManager.isMember) {
                // Marked before navigating; onResume reads it when ads are disabled.
                navigatedAway = true
                bean.openRoute(
                    this,
                    Bundle().apply { putString("orderFrom", "splash_page") }
                )
            } else {
                if (adEnabled && !adLoadDone) {
                    startPending = true
                } else {
                    enterApp()
                }
            }
        } else {
            if (!UserInfoManager.isMember) {
                navigatedAway = true
                // With no route path, non-members go to the route from getUserAgent(), tagged
                // orderFrom=splash_page like the route branch; a null app service throws here
                // because of the non-null assertion.
                startNavigationActivityAndFinish(
                    AdManager.getAppService()!!.getUserAgent(),
                    Bundle().apply { putString("orderFrom", "splash_page") }
                )
            } else {
                if (adEnabled && !adLoadDone) {
                    startPending = true
                } else {
                    enterApp()
                }
            }

        }
    }

    // ========== 引导页分发 ==========

    /**
     * 显示引导页或下一步
     */
    private fun showGuidePagesOrNext() {
        // With no guide beans there is nothing to show, so control goes straight to checkNextStep.
        if (LocalFlagMmkvUtil.reloadingBeans.isNullOrEmpty()) {
            checkNextStep()
            return
        }
        // Clearing the switch makes a later onStartupChecked take checkNextStep instead of this
        // guide path.
        SwitchConfigManager.isStartGuideVIPActivity = false
        // Filtering applies only when isReloadingShow is false. If isReloadingShow is true, or
        // filtering leaves nothing, the full list is passed. Example: three beans that are all
        // filtered give an empty guideList, so all three are sent.
        val guideList = if (!SwitchConfigManager.isReloadingShow) {
            LocalFlagMmkvUtil.reloadingBeans!!.filter { !AdFilterHelper.isFiltered(it.functionId) }
        } else {
            null
        }

        navigatedAway = true
        val appService = AdManager.getAppService()
        // The route comes from getBaseUrl() when an app service exists, otherwise from the fixed
        // GuidePageActivity path.
        val guideRoute = appService?.getBaseUrl() ?: "/servicecenter/entrance/GuidePageActivity"
        startNavigationActivityAndFinish(
            guideRoute,
            bundleOf("guidePageList" to if (guideList.isNullOrEmpty()) LocalFlagMmkvUtil.reloadingBeans else guideList)
        )
    }

    // ========== 广告位 & 展示 ==========

    /**
     * 发起闪屏广告请求：解析广告位 ID → 上报 → 启动超时计时 → 拉取
     */
    private fun requestSplashAd() {
        LogUtils.d("splash time loginSuccess:${System.currentTimeMillis() - startTime}")

        // 判断是否展示广告
        val defaultADShow = SwitchConfigManager.isDefaultADShow
        // Ad display starts from the isDefaultADShow switch; a "gromoreSplash"/"spashCodeLaunch"
        // scene config, when present and parsed, replaces it with status == 1 and supplies the
        // space ID.
        val csBaseBannerSence = AdRepository.getAdConfigJson(
            "gromoreSplash", "spashCodeLaunch"
        )
        var needADShow = defaultADShow
        var spaceId: String? = ""
        if (csBaseBannerSence != null) {
            val adSenceConfigBean =
                GsonUtils.fromJson(
                    csBaseBannerSence.toString(),
                    ADSenceConfigBean::class.java
                )
            adSenceConfigBean?.let {
                // Example: config status 0 hides the ad even when the default switch is on; status
                // 1 shows it even when the default is off.
                needADShow = it.status == 1
                spaceId = it.spaceId
            }

        }

        // Reading splashAd here forces its lazy creation, which registers the ad callbacks before
        // loadAd is called.
        if (splashHeaderView == null || adContainer == null || splashAd == null) {
            needADShow = false
        }

            // 是否是隐私协议弹窗首次启动
        if (LocalFlagMmkvUtil.appLanuchTimes <= 1 && !(AdManager.getAppService()?.getConfig()
                ?.isAdEnabled ?: false)
        ) {
            // On a first launch (launch count 1 or less), ads stay off unless the app service
            // config enables them; a missing service or config counts as disabled.
            needADShow = false
        }
        // Stored so the wait-for-ad branches and onResume know whether an ad result can still
        // arrive; when false, no request, reports or timeout are made.
        adEnabled = needADShow
        if (!adEnabled) return
        // A null space ID from the config becomes an empty string, and the hook sees that final
        // value.
        adPositionId = spaceId ?: ""
        onSpaceIdResolved(adPositionId)

            // 曝光上报：请求广告
            AdManager.getEventReporter()?.reportEventObject(
                this,
                "splash_ad_request",
                mapOf("ad_position_id" to adPositionId, "ad_channel" to "1")
            )


        AppServiceFacade.reportCustomEvent(
            this@BaseSplashMvpActivity, CSCustomEventBean().apply {
                eventName = "request_splash_ad"
                eventValue = adPositionId
                eventExtra = "1"
            }
        )

        // 启动超时计时器 + 拉广告
        timeoutTimer.start()
        // The timeout starts before the load, so a load that never calls back still ends in
        // enterApp after 10 s.
        splashAd?.loadAd(adPositionId)

        LogUtils.d("baseSpalshMvp", "startLoadAd")
    }

    /**
     * 开屏广告实例，创建时注册广告回调
     */
    private val splashAd: SplashAdHolder? by lazy {
        // Null when AdFactory gives no draw ad, in which case requestSplashAd turns ads off; these
        // callbacks are the only code that sets adLoaded to true or adLoadDone to true.
        AdFactory.getDrawAd(this)?.apply {
            setCallback(object : SplashCallback {
                // Closing ends both timers and marks the ad done; the app is entered now only if
                // the screen is resumed, otherwise onResume's adLoadDone check schedules it.
                override fun onAdClose() {
                    timeoutTimer.cancel()
                    adTimer.cancel()
                    adLoaded = false
                    adLoadDone = true
                    if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                        enterApp()
                    }
                }

                // Forwards eCPM and network type to the subclass hook, reports the exposure twice
                // and passes the eCPM to splashApiManager; clearing adLoaded stops onResume from
                // showing the same ad again.
                override fun onSplashShow(ecpm: String, networkType: String) {
                    onSplashAdEcpm(ecpm, networkType)
                    // 曝光上报：展示广告（携带 networkType 区分广告来源）
                    AdManager.getEventReporter()?.reportEventObject(
                        this@BaseSplashMvpActivity,
                        "splash_ad_exposure",
                        mapOf("ad_position_id" to adPositionId, "ad_channel" to "1", "ad_from" to networkType.toString())
                    )

                    AppServiceFacade.reportCustomEvent(
                        this@BaseSplashMvpActivity,
                        CSCustomEventBean().apply {
                            eventName = "show_splash_ad"
                            eventValue = adPositionId
                            eventExtra = "1"
                        }
                    )
                    LogUtils.d("baseSpalshMvp", "onSplashAdShow")
                    timeoutTimer.cancel()
                    adTimer.cancel()
                    adLoaded = false
                    splashApiManager.reportEcpm(ecpm)
                    onAdExposed()
                }

                override fun onError(code: Int, errorMsg: String) {
                    LogUtils.d("baseSpalshMvponSplashLoadFail:code:$code,msg:$errorMsg")
                    onAdLoadFailed()
                    // 曝光上报：请求广告失败
                    AdManager.getEventReporter()?.reportEventObject(
                        this@BaseSplashMvpActivity,
                        "splash_ad_request_fail",
                        mapOf("ad_position_id" to adPositionId, "ad_channel" to "1")
                    )
                    // Once marked done, a later checkNextStep or routeAfterLogin sees adLoadDone
                    // and enters directly instead of waiting.
                    adLoadDone = true
                    // Only a pending step enters now; the timeout is cancelled so it cannot fire
                    // enterApp a second time.
                    if (startPending) {
                        timeoutTimer.cancel()
                        if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                            enterApp()
                        }
                    }
                }

                override fun onAdClicked() {
                }

                // Rendering cancels only the request timeout; the ad shows now if the screen is
                // resumed, otherwise onResume shows it because adLoaded is set.
                override fun onRenderSuccess(ad: SplashAdHolder) {
                    LogUtils.d("baseSpalshMvponSplashLoadSuccess")
                    onAdLoadSuccess()
                    // 曝光上报：请求广告成功
                    AdManager.getEventReporter()?.reportEventObject(
                        this@BaseSplashMvpActivity,
                        "splash_ad_request_success",
                        mapOf("ad_position_id" to adPositionId, "ad_channel" to "1")
                    )
                    AppServiceFacade.reportCustomEvent(
                        this@BaseSplashMvpActivity,
                        CSCustomEventBean().apply {
                            eventName = "splash_ad_request_success"
                            eventValue = adPositionId
                            eventExtra = "1"
                        }
                    )
                    timeoutTimer.cancel()
                    adLoaded = true

                    if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                        // 隐藏闪屏
                        splashHeaderView?.setVisibleOrGone(false)
                        splashAd?.showSplash(adContainer)
                    }
                }
            })
        }
    }
    /**
     * Returns the stored agreement flag, not startPending.
     */
    fun isStartPendingFlag(): Boolean{
        return  LocalFlagMmkvUtil.isAcceptAgreement
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startTime = System.currentTimeMillis()
        // A user who already accepted skips the dialogs and starts the API manager directly,
        // without the OAID wait or the init calls in initAppAndLoadAd.
        if (LocalFlagMmkvUtil.isAcceptAgreement) {
            loadAdNow()
        } else {
            showStartupDialogs()
        }
    }

    /**
     * While backKeyLocked, two presses within 2000 ms finish every activity; after login every
     * back press is consumed. Example: presses 1.5 s apart exit, while presses 2.5 s apart each
     * show the toast.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!backKeyLocked) {
                return true
            }
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastBackPressTime > 2000) {
                lastBackPressTime = currentTime
                ToastUtil.show("再按一次退出应用")
            } else {
                com.blankj.utilcode.util.ActivityUtils.finishAllActivities()
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Only a running timeout is paused, so time in the background does not count toward the 10 s.
     */
    override fun onPause() {
        super.onPause()
        // 状态 1：计时中
        if (timeoutTimer.state() == 1) {
            timeoutTimer.pause()
        }
    }

    override fun onResume() {
        super.onResume()
        LogUtils.d("baseSpalshMvp", "onResume")
        // A rendered ad that has not shown yet is shown on return, with the 5 s adTimer covering a
        // show that never reports back.
        if (adLoaded) {
            adTimer.start()
            splashHeaderView?.setVisibleOrGone(false)
            splashAd?.showSplash(adContainer)
        }
        // 状态 2：已暂停
        if (timeoutTimer.state() == 2) {
            timeoutTimer.resume()
        }
        // Parsed as adLoadDone || (!adEnabled && navigatedAway); after the 1 s delay, RESUMED is
        // checked again so a screen that has left in the meantime does not enter.
        if(adLoadDone || !adEnabled && navigatedAway){
            Handler(Looper.getMainLooper()).postDelayed({
                if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                    enterApp()
                }
            }, 1000)

        }
    }


    open fun loadAdNow() {
        splashApiManager.start()
    }

    /**
     * 设置预加载广告位后进入首页
     */
    @SingleClick
    private fun enterApp() {
        // Preload slot lists are set up before navigation to the home route.
        loadAdSlotLists()
        loadSplashAd()
    }

    /**
     * 协议弹窗显示后及关闭时的回调钩子，默认空实现。
     */
    open fun onStartupComplete() {}

    /**
     * Each call reports "home.enter" before finishing, whatever path led here.
     */
    override fun finish() {
        AdManager.getEventReporter()?.reportEventObject(
            this@BaseSplashMvpActivity, "home.enter", null
        )
        super.finish()

    }

    /**
     * These three overrides invert the base class defaults for the status bar, title bar layout
     * and event bus.
     */
    override fun isStatusBarEnabled(): Boolean {
        return !super.isStatusBarEnabled()
    }

    override fun isTitleBarLayout(): Boolean {
        return !super.isTitleBarLayout()
    }

    override fun isEventBusEnabled(): Boolean {
        return !super.isEventBusEnabled()
    }

    /**
     * Login arrives as "EventLogin_1"; the material loads depend on the guide and screen pay
     * switches, and then the same onLoginSuccess runs as for the manager's click callback.
     */
    override fun messageEventBusMain(messageEvent: EventMessage) {
        if (messageEvent.eventCode == "EventLogin_1") {
            if (SwitchConfigManager.isStartGuideVIPActivity){
                splashApiManager.loadSceneMaterials()
            }
            if (SwitchConfigManager.canOpenScreenPay) {
                splashApiManager.loadBannerMaterials()
            }
            onLoginSuccess()
        }
    }

    /**
     * Built lazily, normally first by loadAdNow; its listener maps onAdStart to onSplashPrepared,
     * onAdClick to onLoginSuccess, onAdClose to onSplashSkipped and onAdFail to onStartupChecked.
     */
    val splashApiManager: CSBaseSplashApiManager by lazy {
        CSBaseSplashApiManager(this@BaseSplashMvpActivity).apply {
            setListener(object : CSBaseSplashApiManager.SplashListener {
                override fun onAdStart() {
                    onSplashPrepared()
                }

                override fun onAdClick() {
                    onLoginSuccess()
                }

                override fun onAdClose() {
                    onSplashSkipped()
                }

                override fun onAdFail() {
                    onStartupChecked()
                }

            })
        }
    }


    /**
     * 跳转首页并关闭闪屏页
     */
    open fun loadSplashAd() {
        // Navigates to the route from getAppId() with no extras; a null app service throws because
        // of the non-null assertion.
        startNavigationActivityAndFinish(
            AdManager.getAppService()!!.getAppId(),
            null,
            true
        )
    }

    @SingleClick
    open fun initAppAndLoadAd() {
        // Saved first so the next cold start takes the direct loadAdNow path in onCreate.
        LocalFlagMmkvUtil.isAcceptAgreement = true
        AdManager.getAppService()?.initApplication(application)
        AdManager.init(application)
         // Reset so the 2-second OAID wait counts from acceptance, not from onCreate.
         startTime = System.currentTimeMillis()
        checkOaidAndLoad()
    }

    /**
     * 登录成功：请求开屏广告，上报冷启动并发起后续启动接口
     */
    open fun onLoginSuccess() {
        LogUtils.d("splash time loginSuccess:${System.currentTimeMillis() - startTime}")
        startTime = System.currentTimeMillis()
        // The ad decision and request come first; after this, back presses are consumed instead of
        // counting toward exit.
        requestSplashAd()
        backKeyLocked = false


        AppServiceFacade.reportCustomEvent(
            this@BaseSplashMvpActivity, CSCustomEventBean().apply {
                eventName = "app_launch"
                eventValue = "cold"
            }
        )
        splashApiManager.loadVideoFormats()
        splashApiManager.checkAppStoreStatus()
        splashApiManager.loadRiskAssessment()
        splashApiManager.reportActiveLog()

        splashApiManager.loadVipRoute()
    }

    open fun onSplashSkipped() {
        startWebPageNoBundle(this@BaseSplashMvpActivity)
    }

    /**
     * 根据开关展示引导页或进入下一步
     */
    open fun onStartupChecked() {
        // Shows guide pages when the switch is on, otherwise sets shortcuts and routes through
        // checkNextStep.
        if (SwitchConfigManager.isStartGuideVIPActivity) {
            showGuidePagesOrNext()
        }else{
            checkNextStep()
        }
        LogUtils.d("splash time loginSuccess:${System.currentTimeMillis() - startTime}")

    }


    /**
     * 用户未同意协议时显示挽留弹窗：同意则初始化，否则退出应用
     */
    @SingleClick
    open fun requestPermissions() {
        // Declining exits: all activities are finished first, and the process exit runs 300 ms
        // later.
        PrivacyPopups.showUserRetain(this) { isAccept ->
            if (isAccept) {
                initAppAndLoadAd()
            } else {
                com.blankj.utilcode.util.ActivityUtils.finishAllActivities()
                Handler(Looper.getMainLooper()).postDelayed({
                    com.blankj.utilcode.util.AppUtils.exitApp() // 300 毫秒后执行
                }, 300)
            }
        }
    }

    /**
     * 显示用户协议的弹窗
     */
    open fun showAgreementDialog() {
        // The dialog ignores back presses and outside taps; onDismiss sets agreementAccepted and
        // calls the hook whichever button was pressed.
        XPopup.Builder(this@BaseSplashMvpActivity).isDestroyOnDismiss(true).dismissOnBackPressed(false).dismissOnTouchOutside(false)
            .setPopupCallback(object : SimpleCallback() {
                override fun onDismiss(popupView: BasePopupView?) {
                    agreementAccepted = true
                    onStartupComplete()
                }
            }).asCustom(CSUserAgreementXPopup(this).apply {
                setOnAgreementClickListener { type ->
                    openAgreement(type)
                }
                setOnXPopupClickListener { isOK ->
                    if (isOK) {
                        initAppAndLoadAd()
                    } else {
                        requestPermissions()
                    }
                }
            }).show()
    }

    @SingleClick
    fun openAgreement(type: Int) {
       // The type comes from the agreement link tapped in either dialog.
       startNavigationActivityAndFinish("/servicecenter/entrance/AgreementActivity", Bundle().apply {
            putInt("type", type)
        })
    }


    /**
     * 显示启动时的用户协议弹窗
     */
    open fun showStartupDialogs() {
        PrivacyPopups.showUserAgreement(this,
            { type -> openAgreement(type) },
            { isOK -> if (isOK) { initAppAndLoadAd()} else {requestPermissions() } }
        )
        // The hook runs right after the dialog is shown, not when it closes.
        onStartupComplete()
    }


    open fun onAdLoadFailed() {
    }

    open fun onAdLoadSuccess() {
    }

    open fun onAdExposed() {
    }
}
