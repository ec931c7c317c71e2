/*
 * Gates app startup behind the user agreement, then drives the startup API manager, an optional
 * splash ad and the routing to a guide page, a paid page or the main page. onCreate either starts
 * apiManager at once or shows the agreement popup, whose agree path records consent, waits briefly
 * for OAID and then starts apiManager. apiManager's listener callbacks feed onLoginSuccess (which
 * requests the ad) and onUserRiskAuth (which picks a route). The flags adEnabled, adLoaded,
 * adReady, jumpPending and navigatedAway are shared by the ad callbacks, two timers and the
 * lifecycle methods, so that leaving waits for an ad outcome and only happens while RESUMED.
 * Subclasses supply the two containers and override the hooks.
 */
package com.elvivan.module.basepage.activity

import adcallback.SplashCallback
import repository.AdRepository
import app.ad.AdFactory
import filter.AdFilterHelper
import ad.AdDataListener
import ad.SplashAdHolder
import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.viewbinding.ViewBinding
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
import com.elvivan.module.basepage.app.BaseApp
import com.elvivan.module.basepage.util.CSBaseSplashApiManager
import com.elvivan.module.basepage.util.LocalFlagMmkvUtil
import com.elvivan.module.basepage.util.PrivacyPopups
import com.elvivan.module.basepage.widget.dialog.CSUserAgreementXPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.XPopup
import app.net.UserSettings
import app.event.EventMessage
import com.lxj.xpopup.interfaces.SimpleCallback
import me.charity.core.aop.SingleClick
import me.charity.core.base.activity.BaseBindingActivity
import me.charity.core.ext.setVisibleOrGone
import app.facade.AppServiceFacade
import manager.AdManager
import toast.ToastUtil
import loginpopup.startWebPageNoBundle

/**
 * 基于 ViewBinding 的可继承式 Splash 基类。
 *
 * 统一处理用户协议弹窗、开屏广告加载与展示、引导页判定以及进入主页面的跳转。
 */
abstract class BaseSplashBindingActivity<VB : ViewBinding> : BaseBindingActivity<VB>() {
    /** 主流程已可离开 Splash，但仍需等待开屏广告结果后再跳转。 */
    var jumpPending = false

    /** 标记启动广告是否已经进入完成态（加载失败或广告关闭）。 */
    var adLoaded = false

    /** 标记广告已经加载成功但尚未曝光，回到前台时展示广告。 */
    var adReady = false

    /** 标记用户协议弹窗已经关闭。 */
    var agreementConfirmed = false

    var pendingRequest = false

    var pendingAction = false

    /** 用于 Splash 首次进入前的连续两次返回退出控制。 */
    var backExitEnabled = true

    /** 记录上一次返回按键时间，用于双击退出判定。 */
    var lastBackPressTime = 0L

    /** 标记当前 Splash 是否已经主动跳转到其他页面（付费页、引导页等）。 */
    var navigatedAway = false

    /** 协议弹窗展示后或关闭后的回调，子类可覆盖。 */
    open fun onSplashComplete() = Unit

    /** 启动接口管理器回调，交由 [startWebPageNoBundle] 处理。 */
    open fun onPrivacyCheck() {
        // Reached through apiManager's listener onAdClose callback; the default passes this
        // activity to startWebPageNoBundle.
        startWebPageNoBundle(this)
    }

    /** 广告等待倒计时，超时后离开 Splash，防止长时间无回调导致 Splash 卡死。 */
    private val countdownTimer: CountDownTimer by lazy {
        // Bounds the ad wait to 10 000 ms in 1 000 ms ticks and follows the lifecycle. onPause
        // pauses it only when state() is 1, and onResume resumes it only when state() is 2. Expiry
        // marks adLoaded so that both routing and onResume treat the ad as settled.
        CountDownTimer(lifecycle, 10 * 1000L, 1 * 1000L).apply {
            setListener(object : CountDownTimer.TimerListener {
                override fun onFinish() {
                    LogUtils.d(BASE_SPALSH_MVP, "onFinish", lifecycle.currentState)
                    // The ad wait counts as finished here. If the page is not resumed, onResume
                    // navigates when it returns.
                    adLoaded = true
                    if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                        navigateNext()
                    }

                }

                @SuppressLint("SetTextI18n")
                override fun onTick(millisUntilFinished: Long) {
                }

            })

        }
    }

    /**
     * 二级兜底倒计时。
     *
     * 避免广告链路出现回调缺失时，Splash 长时间停留在当前页面。
     */
    private val fallbackTimer: CountDownTimer by lazy {
        // Started only in onResume when a loaded ad is about to be shown, and cancelled by
        // onSplashShow or onAdClose. If neither arrives within 5 000 ms it navigates while
        // RESUMED, but unlike countdownTimer it leaves adLoaded untouched.
        CountDownTimer(lifecycle, 5 * 1000L, 1 * 1000L).apply {
            setListener(object : CountDownTimer.TimerListener {
                override fun onFinish() {
                    LogUtils.d(BASE_SPALSH_MVP, "onFinish", lifecycle.currentState)
                    if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                        navigateNext()
                    }

                }

                @SuppressLint("SetTextI18n")
                override fun onTick(millisUntilFinished: Long) {
                    LogUtils.d(BASE_SPALSH_MVPON_TICK)
                }

                override fun onCancel(millisUntilFinished: Long) {
                    LogUtils.d(BASE_SPALSH_MVPON_CANCEL)
                }
            })

        }
    }

    companion object {
        /** Splash 业务流程日志 Tag。 */
        private const val BASE_SPALSH_MVP = "baseSpalshMvp"

        /** 兜底倒计时取消日志。 */
        private const val BASE_SPALSH_MVPON_CANCEL = "baseSpalshMvponCancel"

        /** 兜底倒计时心跳日志。 */
        private const val BASE_SPALSH_MVPON_TICK = "baseSpalshMvponTick"
    }

    /**
     * Reset in onCreate, initAppAndProceed, startSplashAd and onLoginSuccess. checkOaidReady
     * measures its 2 000 ms window from the value set in initAppAndProceed; the other uses are log
     * timings.
     */
    var startTime: Long = 0L

    /** 广告总开关，结合服务端与本地配置共同决定是否请求开屏广告。 */
    var adEnabled: Boolean = true

    /** 当前 Splash 广告位 id。 */
    var spaceId: String = ""

    /** 开屏广告填充承载容器。 */
    abstract val adContainer: ViewGroup?

    /** 开屏广告展示时隐藏的 Splash 内容容器。 */
    abstract val splashContainer: ViewGroup?

    /**
     * Splash 广告加载器入口。
     */
    private val splashAd: SplashAdHolder? by lazy {
        // Null when AdFactory returns no loader, which makes startSplashAd turn ads off. Being
        // lazy, the callback is attached once, on first access, which is the null check in
        // startSplashAd.
        AdFactory.getDrawAd(this)?.apply {
            setCallback(object : SplashCallback {

                // The end of a shown ad: both timers stop and adReady is cleared so onResume will
                // not show it again. adLoaded lets a paused page navigate through onResume's
                // delayed post instead.
                override fun onAdClose() {
                    countdownTimer.cancel()
                    fallbackTimer.cancel()
                    adReady = false
                    adLoaded = true
                    if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                        navigateNext()
                    }
                }

                // Cancelling countdownTimer keeps the 10 s wait from navigating over the ad. If
                // the page is RESUMED the ad is shown at once; otherwise adReady makes onResume
                // show it and start fallbackTimer.
                override fun onRenderSuccess(ad: SplashAdHolder) {
                    LogUtils.d("baseSpalshMvponSplashLoadSuccess")
                    onAdLoaded()
                    AdManager.customEventReporter?.run {
                        reportEventObject(
                            this@BaseSplashBindingActivity, "splash_ad_request_success",
                            mutableMapOf<String, String>().apply {
                                put("ad_position_id", spaceId)
                                put("ad_channel", "1")
                            }
                        )
                    }

                    CSCustomEventBean().apply {
                        eventName = "splash_ad_request_success"
                        eventValue = spaceId
                        eventExtra = "1"
                    }.let { AppServiceFacade.reportCustomEvent(this@BaseSplashBindingActivity, it) }
                    countdownTimer.cancel()
                    adReady = true
                    if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                        splashContainer?.setVisibleOrGone(false)
                        splashAd?.showSplash(adContainer)
                    }
                }

                // adLoaded is set in every case, but navigation happens here only when routing has
                // already chosen to wait. For example, an error before routeSplashFlow runs leaves
                // jumpPending false, and routing then sees adLoaded true and calls navigateNext
                // itself.
                override fun onError(code: Int, errorMsg: String) {
                    LogUtils.d("baseSpalshMvponSplashLoadFail:code:$code,msg:$errorMsg")
                    onAdLoadFailed()
                    AdManager.customEventReporter?.run {
                        reportEventObject(this@BaseSplashBindingActivity, "splash_ad_request_fail",
                            mutableMapOf<String, String>().apply {
                                put("ad_position_id", spaceId)

                                put("ad_channel", "1")

                            }
                        )
                    }

                    adLoaded = true
                    if (jumpPending) {
                        countdownTimer.cancel()
                        if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                            navigateNext()
                        }
                    }
                }

                // Exposure means the ad is on screen. Both timers stop so nothing navigates over
                // it, and adReady is cleared so onResume does not show it a second time. Leaving
                // now waits for onAdClose.
                override fun onSplashShow(ecpm: String, networkType: String) {
                    onAdEcpm(ecpm, networkType)
                    AdManager.customEventReporter?.run {
                        this?.reportEventObject(this@BaseSplashBindingActivity, "splash_ad_exposure",
                            mutableMapOf<String, String>().apply {
                                put("ad_position_id", spaceId)

                                put("ad_channel", "1")
                                put("ad_from", networkType)

                            }
                        )
                    }

                    CSCustomEventBean().apply {
                        eventName = "show_splash_ad"
                        eventValue = spaceId
                        eventExtra = "1"
                    }.let { AppServiceFacade.reportCustomEvent(this@BaseSplashBindingActivity, it) }

                    countdownTimer.cancel()
                    fallbackTimer.cancel()
                    adReady = false
                    apiManager.reportEcpm(ecpm)
                    onAdShown()
                }

                override fun onAdClicked() = Unit

            })
        }
    }

    /**
     * Splash 启动接口管理器，业务回调由它分发回本页面。
     */
    val apiManager: CSBaseSplashApiManager by lazy {
        // Maps the manager's callbacks onto this page's flow: onAdClick runs onLoginSuccess,
        // onAdClose runs onPrivacyCheck, onAdFail runs onUserRiskAuth and onAdStart runs
        // onSplashFinished.
        CSBaseSplashApiManager(this).apply {
            setListener(object : CSBaseSplashApiManager.SplashListener {
                override fun onAdClick() {
                    onLoginSuccess()
                }

                override fun onAdClose() {
                    onPrivacyCheck()
                }


                override fun onAdFail() {
                    onUserRiskAuth()
                }


                override fun onAdStart() {
                    onSplashFinished()
                }

            })
        }
    }

    /**
     * 启动页开屏广告请求流程。
     *
     * 结合本地开关、服务端广告位配置、容器是否存在以及启动次数决定是否请求广告。
     */
    private fun startSplashAd() {
        startTime = System.currentTimeMillis()
        // The local default applies when the server gives no config for this slot.
        adEnabled = SwitchConfigManager.isDefaultADShow
        val sputil = AdRepository.getAdConfigJson(
            "gromoreSplash",
            "spashCodeLaunch"
        )
        //开屏广告广告位id
        var space_id = ""

        // With no stored config, the default switch stays in force and the slot id stays empty.
        if (sputil != null) {
            GsonUtils.fromJson(sputil.toString(), ADSenceConfigBean::class.java).let { db ->
                if (db != null) {
                    // A server status of 1 turns ads on and any other status turns them off,
                    // overriding the local default; a null spaceId becomes empty.
                    adEnabled = (db.status == 1)
                    space_id = db.spaceId ?: ""
                }
            }
        }

        // Without both containers and a loader, there is nowhere to show an ad, so the request is
        // dropped.
        if (splashContainer == null
            || adContainer == null
            || splashAd == null
        ) {
            adEnabled = false
        }

        // 首次启动不展示开屏广告，除非服务端配置允许
        val canAppADClose: Boolean =
            AdManager.appServiceProvider?.config?.isAdEnabled == true
        // Example: on a first launch appLanuchTimes is 1, so ads are off unless the provider's
        // config has isAdEnabled true.
        if (LocalFlagMmkvUtil.appLanuchTimes <= 1 && !canAppADClose) {
            adEnabled = false
        }

        // Leaving adEnabled false here makes every routing branch navigate without waiting for an
        // ad.
        if (!adEnabled) {
            return
        }

        // Stored in the field so the later load, show and error reports carry the same slot id.
        this.spaceId = space_id
        CSCustomEventBean().apply {
            eventName = "request_splash_ad"
            eventValue = this@BaseSplashBindingActivity.spaceId
            eventExtra = "1"
        }.let { AppServiceFacade.reportCustomEvent(this@BaseSplashBindingActivity, it) }

        onAdRequestStarted(space_id)
        AdManager.customEventReporter?.run {
            reportEventObject(this@BaseSplashBindingActivity, "splash_ad_request",
                mutableMapOf<String, String>().apply {
                    put("ad_position_id", space_id)
                    put("ad_channel", "1")
                }
            )
        }

        // Starting the timer before loadAd bounds a loader that never calls back to 10 s.
        countdownTimer.start()
        splashAd?.loadAd(space_id)
        LogUtils.d(BASE_SPALSH_MVP, "loadSplashAD")
    }

    /**
     * Both overrides return the opposite of the base class value.
     */
    override fun isTitleBarLayout(): Boolean = !super.isTitleBarLayout()
    override fun isStatusBarEnabled(): Boolean = !super.isStatusBarEnabled()

// ========== 协议 / 权限 / 广告 / 导航流程 ==========

    /** 按当前加载页配置与会员状态决定进入付费页还是继续默认导航流程。 */
    private fun routeSplashFlow() {
        // A stored reloading bean decides between its own route and the default flow. Non-members
        // are sent away with orderFrom set to splash_page, and members fall through to the ad-wait
        // check.
        LocalFlagMmkvUtil.currentReloadingBean?.let { bean ->
            val targetRoute = bean.resolvedRoutePath
            // An empty route sends non-members to the provider's userAgent route instead of the
            // bean's route.
            if (targetRoute.isNullOrEmpty()) {
                if (!UserInfoManager.isMember) {
                    navigatedAway = true
                    startNavigationActivityAndFinish(
                        AdManager.appServiceProvider!!.userAgent,
                        bundleOf("orderFrom" to "splash_page")
                    )
                } else if (adEnabled && !adLoaded) {
                    // Routing is ready but the ad is unresolved. onError, countdownTimer or
                    // onResume finishes the job once adLoaded turns true. Because adEnabled starts
                    // true, this check reflects the real decision only after startSplashAd has
                    // run.
                    jumpPending = true
                } else {
                    navigateNext()
                }
                return
            }

            // With a route present, members skip it and take the normal wait-or-navigate step.
            if (UserInfoManager.isMember) {
                if (adEnabled && !adLoaded) {
                    jumpPending = true
                } else {
                    navigateNext()
                }
            } else {
                navigatedAway = true
                bean.openRoute(this, bundleOf("orderFrom" to "splash_page"))
            }
            return
        }

        // No bean stored: the same wait-or-navigate rule as the member branches.
        if (adEnabled && !adLoaded) {
            jumpPending = true
        } else {
            navigateNext()
        }
    }

    /** 存在引导页数据时跳转引导页，否则进入后续启动判定。 */
    private fun showGuidePages() {
        // A non-empty page list sends the user to the guide and clears isStartGuideVIPActivity. A
        // null or empty list falls through to checkPermissionsAndRoute.
        val pages = LocalFlagMmkvUtil.reloadingBeans
        pages?.takeIf { it.isNotEmpty() }?.apply {
            SwitchConfigManager.isStartGuideVIPActivity = false

            // Filtering by functionId happens only when isReloadingShow is false; otherwise
            // filteredList is null.
            val filteredList = if (!SwitchConfigManager.isReloadingShow) {
                this.filterNot {
                    AdFilterHelper.isFiltered(it.functionId)
                }
            } else null
            navigatedAway = true
            // If filtering removes every page, the unfiltered list is sent. For example, three
            // pages that are all filtered still reach the guide as three pages. The route falls
            // back to the fixed guide path when the provider has no baseUrl.
            this@BaseSplashBindingActivity.startNavigationActivityAndFinish(
                AdManager.appServiceProvider?.baseUrl
                    ?: "/servicecenter/entrance/GuidePageActivity",
                bundleOf("guidePageList" to if (filteredList.isNullOrEmpty()) pages else filteredList)
            )

            return
        }

        checkPermissionsAndRoute()

    }

    /** 读取 GroMore 预加载广告位配置并交给预加载器。 */
    private fun loadAdSlotConfigs(): Unit {
        (AdFactory.getSplashAd(this) as? AdDataListener)?.apply {
            // Preload lists are used only when the loader returned by getSplashAd is an
            // AdDataListener. Each non-empty JSON string is parsed to a list of strings: the
            // interstitial list goes to onAdsLoaded and both feed lists go to onAdsClicked.
            var json_str = SwitchConfigManager.groMoreInterstitialFullPreloadList
            if (!json_str.isNullOrEmpty()) {
                val list: List<String> =
                    GsonUtils.fromJson(json_str, object : TypeToken<List<String>>() {}.type)
                onAdsLoaded(list)
            }
            json_str = SwitchConfigManager.groMoreHorizontalFeedPreloadList
            if (!json_str.isNullOrEmpty()) {
                val list: List<String> =
                    GsonUtils.fromJson(json_str, object : TypeToken<List<String>>() {}.type)
                onAdsClicked(list)
            }
            json_str = SwitchConfigManager.groMoreVerticalFeedPreloadList
            if (!json_str.isNullOrEmpty()) {
                val list: List<String> =
                    GsonUtils.fromJson(json_str, object : TypeToken<List<String>>() {}.type)
                onAdsClicked(list)
            }

            // The request count and interval are passed even when every list was empty.
            val numReq = SwitchConfigManager.groMorePreloadRequestNum
            val intervalReq = SwitchConfigManager.groMorePreloadRequestInterval
            this.onProgressUpdated(numReq, intervalReq)
        }

    }

    /** 更新桌面快捷方式，并按配置决定进入付费页流程或直接跳转。 */
    private fun checkPermissionsAndRoute() {
        // Shortcuts are always cleared, and they are pushed again only when canUninstallRetain is
        // on.
        if (SwitchConfigManager.canUninstallRetain) {
            ShortcutHelper.removeAllShortcuts(this)
            //添加快捷方式
            ShortcutHelper.pushDynamicShortcuts(
                this, ShortcutHelper.shortcutInfos
            )
        } else {
            ShortcutHelper.removeAllShortcuts(this)
        }
        val versionCode: Int? = AdManager.appServiceProvider?.versionCode
        val isTestMode = AdManager.appStartup?.isTestMode()

        val isOpenScreenPay = SwitchConfigManager.canOpenScreenPay

        if (isOpenScreenPay) {
            // Only a non-test build with a known version code of 1 or less skips routeSplashFlow.
            // Example: isTestMode false with versionCode 1 takes the else branch, while
            // versionCode 2, or a null value for either, goes through routeSplashFlow.
            if (isTestMode == null || isTestMode || (versionCode == null || versionCode > 1)) {
                routeSplashFlow()
            } else {
                if (adEnabled && !adLoaded) {
                    jumpPending = true
                } else {
                    navigateNext()
                }
            }
        } else {
            if (adEnabled && !adLoaded) {
                jumpPending = true
            } else {
                navigateNext()
            }
        }

    }

    /** 下发预加载广告配置后进入主页面。 */
    private fun navigateNext() {
        // Reached from both timers, onAdClose, onError, onResume's delayed post and the routing
        // methods. The preload config is pushed before the main page opens on each call.
        loadAdSlotConfigs()
        openMainActivity()
    }

// ========== 生命周期 / UI ==========

    /** 首次启动时校验用户是否已经同意协议。 */
    fun isUserAgreed(): Boolean = LocalFlagMmkvUtil.isAcceptAgreement

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Logs how long startup took from app start to this point.
        LogUtils.d("splash time loginSuccess onCreate:" + (System.currentTimeMillis() - BaseApp.startTime))
        startTime = System.currentTimeMillis()
        // Returning users skip both the popup and the OAID wait.
        if (isUserAgreed()) {
            //已同意协议，直接开始请求启动接口
            startApiLoad()
        } else {
            //尚未同意协议，展示用户协议弹窗
            showPermissionDialog()
        }

    }

    /** 开始请求启动所需接口。 */
    open fun startApiLoad() {
        apiManager.start()
    }

    /**
     * 用户同意协议后的业务初始化入口。
     *
     * 记录同意状态、初始化服务，然后等待 OAID 后开始请求启动接口。
     */
    @SingleClick
    open fun initAppAndProceed() {
        // Consent is saved first, so the next launch goes straight to startApiLoad. The services
        // are initialised only after that.
        LocalFlagMmkvUtil.isAcceptAgreement = true
        AdManager.appServiceProvider?.initApplication(application)
        AdManager.initApplication(application)
        // Resetting startTime makes the 2 000 ms OAID window count from consent.
        startTime = System.currentTimeMillis()
        checkOaidReady()

    }

    //等待 OAID 获取完成，最多等待 2 秒
    private fun checkOaidReady() {
        // Proceeds once an OAID exists, the fetch is flagged done, or 2 000 ms have passed.
        // Otherwise it re-checks every 200 ms on the main looper, so an OAID that never arrives
        // delays the start by about 2 s.
        if (UserSettings.mobileOAID.isNotEmpty() || UserSettings.isGetOAID ||
            System.currentTimeMillis() - startTime >= 2000
        ) {
            LogUtils.d(
                "checkOAIDGet:time:${System.currentTimeMillis() - startTime} isGetOAID:${UserSettings.isGetOAID}  oaid:${UserSettings.mobileOAID}"
            )
            startApiLoad()
        } else {
            Handler(Looper.getMainLooper()).postDelayed({ checkOaidReady() }, 200)
        }
    }

    /** 挽留弹窗：同意则继续初始化，否则退出应用。 */
    @SingleClick
    open fun requestStoragePermission() {
        // Declining finishes all activities and then posts the process exit 300 ms later.
        PrivacyPopups.showUserRetain(
            this,
            { agree ->
                if (agree) {
                    initAppAndProceed()
                } else {
                    com.blankj.utilcode.util.ActivityUtils.finishAllActivities()
                    Handler(Looper.getMainLooper()).postDelayed({ com.blankj.utilcode.util.AppUtils.exitApp() }, 300)
                }
            }
        )
    }

    /** 展示首次启动所需的用户协议弹窗，并把后续动作委托给回调。 */
    open fun showPermissionDialog() {
        // Link clicks open the agreement page; agreeing initialises the app, and declining opens
        // the retain popup.
        PrivacyPopups.showUserAgreement(
            this@BaseSplashBindingActivity, { type ->
                openAgreementPage(type)
            },
            { agree -> if (agree) initAppAndProceed() else requestStoragePermission() })
        // Runs as soon as the popup is requested, not when it is dismissed.
        onSplashComplete()
    }

    /** 以自定义弹窗形式展示用户协议，关闭后回调 [onSplashComplete]。 */
    @SingleClick
    open fun showUserAgreementPopup() {
        // Back presses and outside touches cannot close the popup, so only its own buttons dismiss
        // it. Dismissal sets agreementConfirmed and runs onSplashComplete.
        val builder = XPopup.Builder(this).isDestroyOnDismiss(true)
        val disabled = false
        val popupBuilder = builder.dismissOnBackPressed(disabled).dismissOnTouchOutside(disabled).setPopupCallback(object : SimpleCallback() {
            override fun onDismiss(popupView: BasePopupView?) {
                agreementConfirmed = true
                onSplashComplete()
            }
        })
        val popup = CSUserAgreementXPopup(this)
        popup.setOnAgreementClickListener { type -> openAgreementPage(type) }
        popup.setOnXPopupClickListener { agree -> if (agree) initAppAndProceed() else requestStoragePermission() }
        popupBuilder.asCustom(popup).show()
    }

    /** 打开协议页，便于用户在协议弹窗内直接阅读条款。 */
    @SingleClick
    fun openAgreementPage(showType: Int) {
        // The requested agreement type travels in the bundle under the key type.
        startNavigationActivityAndFinish(
            "/servicecenter/entrance/AgreementActivity",
            bundleOf("type" to showType)
        )
    }

    /**
     * Returns the opposite of the base class value.
     */
    override fun isEventBusEnabled() = !super.isEventBusEnabled()

    /** 接收主流程事件，并在登录成功后继续走 Splash 后续逻辑。 */
    override fun messageEventBusMain(messageEvent: EventMessage) {
        // Only EventLogin_1 is handled. Scene materials load when the guide flag is set and banner
        // materials when screen pay is on, and then the same onLoginSuccess flow used by
        // apiManager runs.
        when (messageEvent.eventCode) {
            "EventLogin_1" -> {
                if (SwitchConfigManager.isStartGuideVIPActivity) {
                    apiManager.loadSceneMaterials()
                }

                if (SwitchConfigManager.canOpenScreenPay) {
                    apiManager.loadBannerMaterials()
                }
                onLoginSuccess()


            }

            else -> {}
        }
    }

    /** 开屏广告曝光后的回调，子类可覆盖。 */
    open fun onAdShown() = Unit

    override fun finish() {
        // Every finish reports home.enter, including exits to the guide, the paid page or the
        // agreement page.
        AdManager.customEventReporter?.reportEventObject(this, "home.enter", null)
        super.finish()
    }

    /** 回到前台时展示已加载的广告、恢复倒计时，并在需要时跳转。 */
    override fun onResume() {
        super.onResume()
        // A loaded but unshown ad is shown on return, with fallbackTimer as the backstop.
        if (adReady) {
            LogUtils.d(BASE_SPALSH_MVP, "onResume")
            fallbackTimer.start()
            splashContainer?.setVisibleOrGone(false)
            splashAd?.showSplash(adContainer)
        }
        if (countdownTimer.state() == 2) {
            countdownTimer.resume()
        }
        // Stays put while the ad is unresolved and either ads are on or the page never left.
        // Example: returning from a paid page with ads off passes the check and navigates after 1
        // s, while an ad still loading returns here.
        if (!adLoaded && (adEnabled || !navigatedAway)) {
            return
        }

        // Waits 1 000 ms and re-checks RESUMED, so a page that left again in the meantime does not
        // navigate.
        Handler(Looper.getMainLooper()).postDelayed({
            if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                navigateNext()
            }
        }, 1000)

    }

    /** 跳转到主页面并关闭当前页。 */
    open fun openMainActivity() {
        // Opens the route from the provider's appId with no bundle.
        startNavigationActivityAndFinish(AdManager.appServiceProvider!!.appId, null, true)
    }

    /** 启动接口管理器回调，默认不做处理。 */
    open fun onSplashFinished() = Unit


    /** 主流程加载过程中也要关注双击返回退出的交互。 */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back is always consumed. Once backExitEnabled is false it does nothing, and otherwise
        // two presses within 2 000 ms finish all activities. Example: presses at 0 ms and 1 500 ms
        // exit, but presses at 0 ms and 2 500 ms only show the toast again.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(backExitEnabled){
                val now = System.currentTimeMillis()
                if (now - lastBackPressTime > 2000) {
                    lastBackPressTime = now
                    ToastUtil.show("再按一次退出应用")
                } else {
                    //退出应用
                    com.blankj.utilcode.util.ActivityUtils.finishAllActivities()
                }
            }


            return true
        }
        return super.onKeyDown(keyCode, event)

    }

    /** 暂停期间暂停广告等待倒计时。 */
    override fun onPause() {
        super.onPause()
        // Pauses only when state() is 1, so the ad wait does not expire in the background.
        if (countdownTimer.state() == 1) {
            countdownTimer.pause()
        }
    }

    /** 风控校验回调后，按配置进入引导页或后续启动流程。 */
    open fun onUserRiskAuth() {
        // Reached through apiManager's listener onAdFail callback. The guide flag decides between
        // the guide pages and the default route check.
        if (SwitchConfigManager.isStartGuideVIPActivity) {
            showGuidePages()
        } else {
            checkPermissionsAndRoute()

        }
        LogUtils.d("splash time loginSuccess requestUserRiskAuthCallback:${System.currentTimeMillis() - startTime}")

    }

    /** 开屏广告各阶段的回调，子类可覆盖。 */
    open fun onAdRequestStarted(spaceId: String) = Unit
    open fun onAdLoaded() = Unit
    open fun onAdLoadFailed() = Unit
    open fun onAdEcpm(ecpm: String, networkType: String) = Unit

    /** 登录完成后请求开屏广告、上报冷启动并拉取启动相关数据。 */
    open fun onLoginSuccess() {
        LogUtils.d("splash time loginSuccess loginSuccess:${System.currentTimeMillis() - startTime}")
        startTime = System.currentTimeMillis()
        // Sets adEnabled, spaceId and the 10 s ad wait for this launch.
        startSplashAd()
        //广告展示之前，不可以返回
        backExitEnabled = false

        CSCustomEventBean().apply {
            eventName = "app_launch"
            eventValue = "cold"
        }.let { AppServiceFacade.reportCustomEvent(this@BaseSplashBindingActivity, it) }
        // These requests report back through apiManager's listener, which drives the routing
        // above.
        apiManager.loadVideoFormats()
        apiManager.checkAppStoreStatus()
        apiManager.loadRiskAssessment()
        apiManager.reportActiveLog()
        apiManager.loadVipRoute()


    }
}
