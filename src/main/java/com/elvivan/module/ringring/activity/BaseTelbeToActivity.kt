/*
 * Hosts a ring subscription web page in a BridgeWebView and links it to the native login,
 * ordering, payment, download and reporting code. onCreate reads query parameters and wires the
 * optional views, then the subclass's initView runs. The presenters answer through the view
 * callbacks. showRingPopWindow either loads the page directly or shows a popup whose answer loads
 * it or leaves. loadWebView builds the URL and splits it in parseUrlInfo. It then sets up the
 * WebView and registers the bridge handlers that let the page ask for orders, payment,
 * unsubscribe, downloads, app launches and tracking. Presenter results come back through
 * onOrderCreated, onPaySuccess, onPackageCompleted and showRingOrderStatus, and most paths end in
 * exitPage. The volatile onOwnHost flag is updated on every page start and gates the token bridge,
 * APK downloads and the download service.
 */
package com.elvivan.module.ringring.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.view.WindowManager
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.viewbinding.ViewBinding
import com.dylanc.activityresult.launcher.StartActivityLauncher
import callback.ResultCallback
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.PhoneUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ServiceUtils
import com.github.lzyzsd.jsbridge.BridgeWebView
import com.github.lzyzsd.jsbridge.BridgeWebViewClient
import com.google.gson.JsonObject
import com.gyf.immersionbar.ktx.immersionBar
import com.elvivan.cusrep.dataDecode
import com.elvivan.cusrep.dataEncrypt
import com.elvivan.cusrep.dataEncryptAes
import com.elvivan.export_module_servicecenter.bean.CSCustomEventBean
import com.elvivan.lib_common_new.bean.ReloadingBean
import com.elvivan.lib_common_new.util.CodecUtil
import com.elvivan.lib_common_new.util.MediaStoreUtil
import com.elvivan.lib_common_new.util.SwitchConfigManager
import com.elvivan.lib_common_new.util.UrlUtil
import com.elvivan.module.basepage.util.LocalFlagMmkvUtil
import com.elvivan.lib_login.oneKey.CSOneKeyLoginHelper
import com.elvivan.lib_login.util.UserInfoManager
import com.elvivan.lib_vip.interfaces.pay.BasePayPresenter
import com.elvivan.module.ringring.bean.RingOrderStatus
import com.elvivan.module.ringring.bean.RingPopWindowBean
import com.elvivan.module.ringring.service.RingDownloadService
import com.elvivan.module.ringring.widget.dialog.CSRingXpopup
import com.lxj.xpopup.XPopup
import download.DownloadPresenter
import app.event.EventMessage as MessageEvent
import me.charity.core.aop.Permissions
import me.charity.core.aop.SingleClick
import me.charity.core.base.activity.BaseMutableMvpActivity
import me.charity.core.base.mvp.BasePresenter as BaseMvpPresenter
import me.charity.core.ext.startRouteForActivityResult
import me.charity.core.ext.setVisibleOrGone as gone
import app.net.errorCode
import org.json.JSONObject
import app.constants.PageConfig
import contract.RingSubscribe.RingSubscribeView as TelbeToView
import app.bean.RingInfoBean
import app.telbeto.TelbeToPresenter
import ringresult.PayResultBean
import manager.AdManager as ServiceManager
import toast.ToastUtil
import java.io.IOException
import java.net.URLDecoder
import java.net.URLEncoder

/**
 * 彩铃订购基类
 */
abstract class BaseTelbeToActivity<VB : ViewBinding> : BaseMutableMvpActivity<VB, TelbeToView>(),
    TelbeToView {

    /**
     * Supplied by the subclass; when null, the calls made on it in this class are skipped.
     */
    abstract val webView: BridgeWebView?
    open val loadingView: View? get() = null
    /**
     * These views default to null, so the back and retry listeners in onCreate are attached only
     * when a subclass supplies the views.
     */
    open val backButton: View? get() = null
    open val retryButton: View? get() = null
    /**
     * Starts in the gone(true) state set in onCreate and is switched to gone(false) only when
     * loadWebView runs.
     */
    open val contentView: View? get() = null
    /**
     * Follows onProgressChanged: it is visible below 100 percent and set to GONE at 100, when the
     * second loading indicator is also dismissed.
     */
    abstract val progressBar: ProgressBar?

    abstract fun initView()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created here so the lateinit launcher exists before openLoginPage, openNewLogin or any
        // other login route can use it.
        mLoginLauncher = StartActivityLauncher(this)

        // 设置状态栏
        immersionBar {
            statusBarDarkFont(true)
        }
        // FLAG_SECURE keeps the window out of screenshots and screen recordings. It is skipped
        // when the remote switch allows recording or the build is debuggable.
        if (!SwitchConfigManager.isScreenRecordingEnabled() && !AppUtils.isAppDebug()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }

        // 解析sourceUrl
        val srcUrl = sourceUrl
        if (!srcUrl.isNullOrEmpty()) {
            val uri = srcUrl.toUri()
            function = uri.getQueryParameter("function")
            functionPage = uri.getQueryParameter("functionPage")
            orderFrom = uri.getQueryParameter("orderFrom")
        }

        // mixMemberStartType is assigned inside the log string through also, so it is set only
        // when routePath is non-empty. exitPage later compares it with "1".
        reloadingBean?.let { bean ->
            val path = bean.routePath
            if (!path.isNullOrEmpty() && path.length > 0) {
                LogUtils.dTag(
                    TAG,
                    "当前结合付费跳转类型：${path.toUri().getQueryParameter("mixMemberStartType").also { mixMemberStartType = it }}"
                )
            }
        }

        contentView?.gone(true)
        // Back and retry clicks go through the same paths as the system back key and the error
        // layout.
        backButton?.setOnClickListener { handleBackPress() }
        retryButton?.setOnClickListener { retryLoad() }

        initView()
    }

    /**
     * 重试加载页面
     */
    open fun retryLoad() {
        requestUrl?.let { url ->
            showLoading2("")
            loadingView?.gone(true)
            webView?.freeMemory()
            webView?.loadUrl(url)
        }
    }

    /**
     * The checks run in order. A pull-web page always finishes. The web history is used only after
     * openResultCallback has stored an orderInfo with isBack true. In every other case, including
     * before any result arrives, exitPage decides the activity result.
     */
    @SingleClick
    open fun handleBackPress() {
        // 直接链接跳转
        if (mIsPullWeb) {
            finish()
            return
        }

        // web页面返回
        if (webView?.canGoBack() == true && orderInfo?.isBack == true) {
            webView?.goBack()
            return
        }
        exitPage()
    }

    /**
     * Dismisses the loading dialog that startRingDownloadService shows for non-silent downloads.
     */
    override fun messageEventBusMain(messageEvent: MessageEvent) {
        if (messageEvent.eventCode == "eventRingdownloadFinish") {
            dismissLoading()
        }
    }

    /**
     * Holds the last PayResultBean parsed in openResultCallback. The payment callbacks dereference
     * it with !!, so they rely on that handler having run first.
     */
    private var orderInfo: PayResultBean? = null

    @JvmField
    var reloadingBean: ReloadingBean? = null

    /**
     * Compared with "1" in exitPage to decide whether to send the user on to the cashier route.
     */
    var mixMemberStartType: String? = null

    @JvmField
    var orderFrom: String? = null

    @JvmField
    var urlType: Int = 0 // 1：解密 encryptedUrl 作为订购链接，其他：使用订购信息中的链接
    /**
     * Shared by both login routes. openAlipay and exitPage use getStartActivityLauncher instead.
     */
    private lateinit var mLoginLauncher: StartActivityLauncher
    /**
     * Set from orderInfo.isVip after a successful open. When true, it stops the delayed exit in
     * onPaySuccess and onPackageCompleted.
     */
    private var mVipFlag: Boolean = false
    /**
     * Set when the page asks for a pull-web load, so that back then finishes the activity instead
     * of walking the web history.
     */
    private var mIsPullWeb: Boolean = false
    private var mLoginCanceled = false // 用户是否取消登录

    @JvmField
    var mode = 0
    @JvmField
    var functionId = 0L
    @JvmField
    var encryptedUrl: String? = null // 加密后的订购url
    @JvmField
    var functionPage: String? = null
    @JvmField
    var function: String? = null
    @JvmField
    var startTime = 0L
    /**
     * A value of 1 sends checkLoginAndProceed to the one-key login whatever the remote switch
     * says.
     */
    @JvmField
    var pageType = 0
    /**
     * A value of 0 makes openNewLogin fall back to openLoginPage; any other value opens the
     * RingNewLoginActivity route.
     */
    @JvmField
    var loginType = 0
    @JvmField
    var sourceUrl: String? = null
    /**
     * Only its eventSource is read, and it is copied into the pay-success and vip-center events.
     */
    @JvmField
    var customEventBean: CSCustomEventBean? = null

    /**
     * Created once and reused. openVipCenter fills its name and source, and exitPage passes the
     * same instance to the cashier route.
     */
    val eventBean: CSCustomEventBean by lazy {
        CSCustomEventBean()
    }

    /**
     * Built lazily on first use so the popup exists only when a popup image is returned. Its
     * callback either loads the page or exits.
     */
    val ringXpopup: CSRingXpopup by lazy {
        CSRingXpopup(this).also {
            it.setRingOpenBlock(RingOpenCallback(this))
        }
    }

    /**
     * A JSON object of the subscribe URL's query parameters, sent to the page through
     * getAppInfoCallback. It stays null when the URL has no '?'.
     */
    private var mUrlParams: String? = null
    /**
     * The raw query string after '?', passed unchanged to reportTracker.
     */
    private var mLogParams: String? = null

    /**
     * The URL without its query, loaded by loadWebView and retryLoad.
     */
    private var requestUrl: String? = null

    // Whether the page now shown is on the host of the page this screen loaded; set on the main thread, read by the bridge
    @Volatile
    private var onOwnHost = false

    /**
     * 彩铃订购业务容器
     */
    var ringOrder: RingInfoBean? = null

    // 0 表示订购成功
    var subscribeResult = -1000

    private var isFirstEntry = true

    /**
     * Every delayed exit and status poll is posted here, so onDestroy can cancel all of them with
     * one call.
     */
    val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Counts unsubscribe status polls. Each poll while the count is 0 to 50 schedules another one
     * 3 seconds later, so polling stops after 51 rescheduled polls, about 153 seconds.
     */
    var retryCount: Int = 0

    companion object {
        const val TYPE_NONE = 0
        const val TYPE_SUBSCRIBE = 1
        const val SOURCE_NORMAL = 0
        const val SOURCE_SPLASH = 1
        const val SOURCE_TRIAL = 2

        const val TAG = "BaseTelbeToActivity"
    }

    /**
     * getPresenter looks these three up by type in the handlers below.
     */
    override fun createPresenters(): List<BaseMvpPresenter<TelbeToView>> {
        return listOf(
            BasePayPresenter<TelbeToView>(),
            TelbeToPresenter(),
            DownloadPresenter<TelbeToView>()
        )
    }

    /**
     * Needed so messageEventBusMain receives the download-finish event.
     */
    override fun isEventBusEnabled(): Boolean = true

    /**
     * The event upload runs before any exit. Whether it succeeds or fails, the page is left 300 ms
     * later only when the web result asked for back handling and the user is not VIP.
     */
    override fun onPaySuccess() {
        showSubscribeSuccessToast()
        uploadEventPaySuccess(object : ResultCallback<String> {
            override fun onSuccess(obj: String) {
                if (orderInfo!!.isBack) {
                    mainHandler.postDelayed({
                        if (!mVipFlag) {
                            this@BaseTelbeToActivity.exitPage()
                        }
                    }, 300L)
                }
            }

            override fun onError(e: Throwable) {
                if (orderInfo!!.isBack) {
                    mainHandler.postDelayed({
                        if (!mVipFlag) {
                            this@BaseTelbeToActivity.exitPage()
                        }
                    }, 300L)
                }
            }
        })
    }

    /**
     * Code -1 answers markPackageComplete(-1) after an unsubscribe, and code 1 answers
     * markPackageComplete(1) after a subscribe. Other codes do nothing.
     */
    override fun onPackageCompleted(code: Int) {
        when (code) {
            -1 -> {// web订购取消订购
                ToastUtil.show("退订成功")
                finish()
            }
            1 -> {
                showSubscribeSuccessToast()
                uploadEventPaySuccess(object : ResultCallback<String> {
                    override fun onSuccess(obj: String) {
                        if (orderInfo!!.isBack) {
                            mainHandler.postDelayed({
                                if (!mVipFlag) {
                                    this@BaseTelbeToActivity.exitPage()
                                }
                            }, 300L)
                        }
                    }

                    override fun onError(e: Throwable) {
                        if (orderInfo!!.isBack) {
                            mainHandler.postDelayed({
                                if (!mVipFlag) {
                                    this@BaseTelbeToActivity.exitPage()
                                }
                            }, 300L)
                        }
                    }
                })
            }
        }
    }

    /**
     * Error code -2 is handled like success for the matching resultCode. On the subscribe side the
     * delayed exit here has no mVipFlag check. Any other error shows the exception message.
     */
    override fun onPackageCompleteError(resultCode: Int, e: Throwable) {
        if (resultCode == -1) {
            when (e.errorCode()) {
                -2 -> {
                    ToastUtil.show("退订成功")
                    finish()
                }
                else -> ToastUtil.show(e.message)
            }
        } else if (resultCode == 1) {
            when (e.errorCode()) {
                -2 -> {
                    showSubscribeSuccessToast()
                    uploadEventPaySuccess(object : ResultCallback<String> {
                        override fun onSuccess(obj: String) {
                            if (orderInfo!!.isBack) {
                                mainHandler.postDelayed({ this@BaseTelbeToActivity.exitPage() }, 300L)
                            }
                        }

                        override fun onError(e: Throwable) {
                            if (orderInfo!!.isBack) {
                                mainHandler.postDelayed({ this@BaseTelbeToActivity.exitPage() }, 300L)
                            }
                        }
                    })
                }
                else -> ToastUtil.show(e.message)
            }
        }
    }

    /**
     * A "terminated" status ends the unsubscribe flow. Any other status, including null, polls
     * loadRingOrderStatus again after 3 seconds until retryCount passes 50.
     */
    override fun showRingOrderStatus(status: RingOrderStatus?) {
        if (status?.signStatus == "terminated") {   // 退订状态
            dismissLoading()
            ToastUtil.show("退订成功")
            finish()
        } else {           // 未退订定时器请求
            if (retryCount > 50) {
                dismissLoading()
                return
            }
            retryCount++
            mainHandler.postDelayed({ getPresenter<TelbeToPresenter>()?.loadRingOrderStatus() }, 3000L)
        }
    }

    /**
     * Clearing the handler stops a pending 300 ms exit or 3 second poll from running after the
     * activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        getPresenter<BasePayPresenter<TelbeToView>>()?.destroy()
        mainHandler.removeCallbacksAndMessages(null)
    }

    /**
     * The toast shows when no ringOrder is loaded or when its successAlertFlag is 1. For example,
     * a flag of 0 suppresses it.
     */
    fun showSubscribeSuccessToast() {
        val order = ringOrder
        if (order != null && order.successAlertFlag != 1) {
            return
        }
        ToastUtil.show("开通成功")
    }

    fun showPayLoading() {
        showLoading("")
    }

    /**
     * A pageType of 1 or the remote one-key switch chooses one-key login; otherwise the regular
     * login page opens.
     */
    fun checkLoginAndProceed() {
        if (pageType == 1 || SwitchConfigManager.isOpenYYSFirstSplashLogin) {
            shanyanLogin()
        } else {
            openLoginPage()
        }
    }

    /**
     * 闪验用户登录
     */
    open fun shanyanLogin() {
        // Its result goes to ShanyanLoginCallback, which reloads ring info on success or falls
        // back to openNewLogin.
        CSOneKeyLoginHelper(this).setResultCallback(ShanyanLoginCallback(this)).startOneKeyLogin()
    }

    /**
     * A result code of -1 (RESULT_OK) reloads ring info. Any other result marks the login as
     * cancelled, so exitPage skips the cashier route, and then leaves.
     */
    open fun openLoginPage() {
        startRouteForActivityResult(
            "/login/entrance/LoginActivity", mLoginLauncher, { resultCode, _ ->
                if (resultCode == -1) {
                    // 重新获取订购信息
                    getPresenter<TelbeToPresenter>()?.loadRingInfo(null)
                } else {
                    // 关闭登录页，退出主页面
                    mLoginCanceled = true
                    exitPage()
                }
            }, bundleOf("type" to 2)
        )
    }

    fun openNewLogin() {
        if (loginType == 0) {
            openLoginPage()
        } else {
            startRouteForActivityResult(
                "/login/RingNewLoginActivity",
                mLoginLauncher,
                { resultCode, data ->
                    if (resultCode == -1) {
                        // API 33 and later use the typed getSerializableExtra. Older versions cast
                        // the untyped extra, which gives null for a missing or different type.
                        val resultData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            data?.getSerializableExtra("data", RingInfoBean::class.java)
                        } else {
                            @Suppress("DEPRECATION")
                            data?.getSerializableExtra("data") as? RingInfoBean
                        }
                        if (resultData != null) {
                            // Posted to the main handler so that showRingInfo runs after the
                            // result callback returns, and so onDestroy can cancel it.
                            mainHandler.post {
                                showRingInfo(resultData)
                            }
                        } else {
                            // Without a RingInfoBean in the result, the same ring info reload as
                            // the regular login is used.
                            getPresenter<TelbeToPresenter>()?.loadRingInfo(null)
                        }
                    } else {
                        // 彩铃订购登录取消
                        mLoginCanceled = true
                        exitPage()
                    }
                }
            )
        }
    }

    /**
     * A non-empty number is stored on ringOrder for the later restartStatusCheck or
     * markPackageComplete calls and is handed back to the page. An empty one closes the page's
     * loading popup instead. The !! assumes ring info was loaded first.
     */
    override fun onOrderCreated(orderNumber: String?) {
        if (!orderNumber.isNullOrEmpty()) {
            ringOrder!!.orderNo = orderNumber
            webView?.callHandler("orderNumberCallBack", orderNumber) {
                LogUtils.d("orderNumberCallBack:$it")
            }
        } else {
            showWarning("下单失败")
            webView?.callHandler("handleCloseLoadingPopup", "") {
                // 空回调
            }
        }
    }

    /**
     * 彩铃订购参数
     */
    override fun showRingInfo(ringBean: RingInfoBean?) {
    }

    /**
     * 彩铃订购页面信息
     */
    override fun showRingPopWindow(ringPopWindowBean: RingPopWindowBean?) {
        // Without a popup image the page loads at once. Otherwise the popup's RingOpenCallback
        // decides between loading and exiting.
        if (ringPopWindowBean?.popupImage.isNullOrEmpty()) {
            loadWebView(ringOrder)
        } else {
            ringXpopup.setImageUrl(ringPopWindowBean!!.popupImage)
            XPopup.Builder(this).asCustom(ringXpopup).show()
        }
    }

    /**
     * Builds the subscribe URL, configures the WebView, registers every bridge handler the page
     * may call, and then loads the query-stripped URL.
     */
    fun loadWebView(ringBean: RingInfoBean?) {
        ServiceManager.getEventService()?.reportEventObject(this, "ring.enter", linkedMapOf("source" to (orderFrom ?: "")))
        contentView?.gone(false)
        var dianliUrl: String? = null
        // Type 1 uses the decoded encryptedUrl. Any other type uses the ring order's subscribeUrl.
        // A null source leaves the URL null, which leads to the "数据异常" exit below.
        if (urlType == 1) {
            // 解密 encryptedUrl
            encryptedUrl?.let { str ->
                val url = str.dataDecode("")
                val userPhone = UserInfoManager.mobile
                val appName = ServiceManager.getAppService()?.config?.appName
                dianliUrl = if (url.contains("?") && url.last() != '?') {
                    (url + "&tel=$userPhone&appName=$appName").decorateUrl()
                } else {
                    (url + "?tel=$userPhone&appName=$appName").decorateUrl()
                }
            }
        } else {
            ringBean?.let { order ->
                val url = order.subscribeUrl.dataDecode("")
                val userPhone = UserInfoManager.mobile
                val appName = ServiceManager.getAppService()?.config?.appName
                // This branch also adds host_number, device_no and the current time in
                // milliseconds, so each load has a distinct timeStamp.
                dianliUrl = if (url.contains("?") && url.last() != '?') {
                    "${url}&tel=$userPhone&appName=$appName&host_number=0&device_no=${order.deviceNo}&timeStamp=${System.currentTimeMillis()}".decorateUrl()
                } else {
                    "$url?tel=$userPhone&appName=$appName&host_number=0&device_no=${order.deviceNo}&timeStamp=${System.currentTimeMillis()}".decorateUrl()
                }
            }
        }

        val finalUrl = dianliUrl
        if (finalUrl.isNullOrEmpty()) {
            ToastUtil.show("数据异常")
            exitPage()
            return
        }

        // Must run before loadUrl at the end of this method, because it sets requestUrl,
        // mUrlParams and mLogParams.
        parseUrlInfo(finalUrl)

        webView?.run {
            // The client keeps the full finalUrl so it can compare hosts and recognise failures of
            // this page.
            setWebViewClient(UrlWebViewClient(this, finalUrl))
            setWebChromeClient(object : WebChromeClient() {
                // Creates a child WebView for window.open, places it inside the current view and
                // passes it back through the transport message. Returning true tells WebView the
                // window was created.
                override fun onCreateWindow(
                    view: WebView?,
                    isDialog: Boolean,
                    isUserGesture: Boolean,
                    resultMsg: Message?
                ): Boolean {
                    val newWebView =
                        WebView(this@BaseTelbeToActivity)
                    view?.addView(newWebView)
                    resultMsg?.apply {
                        val transport = obj
                        if (transport is WebView.WebViewTransport) {
                            transport.webView = newWebView
                        }
                        sendToTarget()
                    }
                    return true
                }

                override fun onProgressChanged(view: WebView?, newProgress: Int) {
                    progressBar?.apply {
                        if (newProgress < 100) {
                            visibility = View.VISIBLE
                            progress = newProgress
                        } else {
                            progress = 100
                            visibility = View.GONE
                            dismissLoading2()
                        }
                    }
                }
            })
            // JavaScript, windows opened from script and DOM storage are enabled for the page's
            // scripts.
            settings.apply {
                // 支持js
                javaScriptEnabled = true

                // 支持通过JS打开新窗口
                javaScriptCanOpenWindowsAutomatically = true

                // file: URLs may load, but file pages cannot read other files or other origins.
                // http content inside https pages is allowed.
                allowFileAccess = true
                allowFileAccessFromFileURLs = false
                allowUniversalAccessFromFileURLs = false
                mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW

                pluginState = WebSettings.PluginState.ON
                // LOAD_NO_CACHE makes every load go to the network.
                setCacheMode(WebSettings.LOAD_NO_CACHE)

                setSupportZoom(false)
                builtInZoomControls = false
                mediaPlaybackRequiresUserGesture = false

                // 设置 DOM storage API 是否可用
                domStorageEnabled = true
            }
            // Exposes getToken to scripts as window.jsFunction. The method returns an empty string
            // unless the current page is on the subscribe URL's host.
            addJavascriptInterface(JsBridgeInterface(), "jsFunction")
            LogUtils.i(finalUrl)
            // Code 0 marks success for exitPage and then confirms the order through one of two
            // presenter paths chosen by the remote switch. Code -4 reports a business window
            // period. Any other code exits. Parse errors are only printed.
            registerHandler("openResultCallback") { data, _ ->
                LogUtils.i(data)
                try {
                    val bean = GsonUtils.fromJson(data, PayResultBean::class.java)
                    orderInfo = bean
                    val openResult = bean?.code
                    if (openResult == 0) {
                        subscribeResult = 0
                        mVipFlag = orderInfo?.isVip == true
                        // When the normal-flow switch is off, the pay presenter polls the order
                        // status under a loading dialog. When it is on, the order is marked
                        // complete directly and the result comes back in onPackageCompleted(1).
                        if (!SwitchConfigManager.isTelbeToNormalFlowPath) {
                            showLoading("")
                            getPresenter<BasePayPresenter<TelbeToView>>()?.restartStatusCheck(ringOrder!!.orderNo)
                        } else {
                            getPresenter<TelbeToPresenter>()?.markPackageComplete(1, ringOrder!!.orderNo)
                        }
                    } else if (openResult == -4) {
                        if (AppUtils.isAppDebug()) ToastUtil.show("触发窗口期失败上报")
                        getPresenter<TelbeToPresenter>()?.apply {
                            addBusinessWindowPeriod(this@BaseTelbeToActivity.ringOrder?.bizType)
                        }
                    } else {
                        exitPage()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Success here is code 0 and leads straight to exitPage, which leaves subscribeResult
            // unchanged.
            registerHandler("memberBenefitsReceiveCallback") { data, _ ->
                LogUtils.i(data)
                try {
                    if (GsonUtils.fromJson(data, PayResultBean::class.java).code == 0) {
                        exitPage()
                    } else {
                        ToastUtil.show("领取失败")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Unlike the open result, this handler treats code 1 as success. Success starts either
            // the status polling with a reset counter or markPackageComplete(-1), depending on the
            // switch.
            registerHandler("unsubscribeResultCallback") { data, _ ->
                LogUtils.i(data)
                try {
                    if (GsonUtils.fromJson(data, PayResultBean::class.java).code == 1) {
                        if (!SwitchConfigManager.isTelbeToNormalFlowPath) {
                            retryCount = 0
                            getPresenter<TelbeToPresenter>()?.loadRingOrderStatus()
                        } else {
                            getPresenter<TelbeToPresenter>()?.markPackageComplete(-1, null)
                        }
                    } else {
                        ToastUtil.show("退订失败")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Starts the order chain: payOrder calls requestRingPay, then onOrderCreated returns
            // the number to the page through orderNumberCallBack.
            registerHandler("getOrderNumber") { data, _ ->
                LogUtils.d(data)
                payOrder()
            }

            // Type 2 is the image download with its flag set to true.
            registerHandler("saveWechatPic") { data, _ ->
                LogUtils.d("saveWechatPic:$data")
                downloadByType(data, 2)
            }

            registerHandler("gotoAliPay") { data, _ ->
                LogUtils.d("gotoAliPay:$data")
                openAlipay(data)
            }

            // Replies with the query parameters that were stripped from the loaded URL.
            registerHandler("getAppInfo") { _, _ ->
                LogUtils.d("调用了getAppInfo")
                sendAppInfoToWeb()
            }

            // Expects JSON such as {"url":"…","type":3}. The type picks the download branch in
            // downloadByType, and a missing type reads as 0, which downloads nothing.
            registerHandler("startDownloadRingtone") { data, _ ->
                LogUtils.d("调用了startDownloadRingtone:$data")
                try {
                    val jsonBean = JSONObject(data)
                    downloadByType(jsonBean.optString("url"), jsonBean.optInt("type"))
                } catch (e: Exception) {
                    e.printStackTrace()
                    ToastUtil.show("下载链接异常")
                }
            }

            registerHandler("uploadLog") { data, _ ->
                LogUtils.d("uploadLog:$data")
                uploadLog(data)
            }

            // A pullType of "pullWeb" loads webUrl in this WebView and marks the page so back
            // finishes the activity. Any other value launches or installs the named package.
            registerHandler("startMobileApp") { data, _ ->
                LogUtils.d("startMobileApp:$data")
                try {
                    val jsonBean = JSONObject(data)
                    if (jsonBean.optString("pullType") == "pullWeb") {
                        val webUrl = jsonBean.optString("webUrl")
                        // Set before loading so that a back press during or after the load already
                        // finishes the activity.
                        mIsPullWeb = true
                        this@run.loadUrl(webUrl)
                    } else {
                        val url = jsonBean.optString("url")
                        val packageName = jsonBean.optString("appPackageName")
                        val isSilentDownload = jsonBean.optBoolean("isSilentDownload")
                        launchOrInstallApp(url, packageName, isSilentDownload)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    ToastUtil.show("参数解析异常")
                }
            }

            // Forwards the page's bizId and eventType to the presenter's config tracking. Missing
            // keys are sent as empty strings.
            registerHandler("postTracker") { data, _ ->
                LogUtils.d("postTracker:$data")
                try {
                    val jsonBean = JSONObject(data)
                    val bizId = jsonBean.optString("bizId")
                    val eventType = jsonBean.optString("eventType")
                    getPresenter<TelbeToPresenter>()?.uploadConfigTrack(bizId, eventType)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // The query part is not in this load. The page receives it through getAppInfo instead.
            loadUrl(requestUrl!!)
        }
    }

    private fun parseUrlInfo(url: String) {
        var pos = -1
        val length = url.length
        var index = 0
        while (index < length) {
            val ch = url.get(index)
            if (ch == '?') {
                pos = index
                break
            }
            ++index
        }
        if (pos < 0) {
            requestUrl = url
            return
        }

        mLogParams = url.substring(pos + 1, url.length)

        val joParams = JsonObject()
        // 遍历Uri
        val uri = url.replace("#", "").toUri()
        val keys = uri?.queryParameterNames
        if (keys != null) {
            for (key in keys) {
                joParams.addProperty(key, uri.getQueryParameter(key))
            }
        }
        mUrlParams = joParams.toString()

        requestUrl = url.substring(0, pos)
        LogUtils.d("initUrlInfo , mUrlParams:$mUrlParams", "url:$url ", "requestUrl:$requestUrl", "logParams:$mLogParams")
    }

    /**
     * Tracks whether the current page is on the subscribe URL's host and routes navigations and
     * load errors.
     */
    private inner class UrlWebViewClient(view: BridgeWebView, private val url: String) : BridgeWebViewClient(view) {

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            // Recomputed on every page start. For example, with finalUrl on a.com, a page on a.com
            // sets it to true and a redirect to b.com sets it to false until a.com loads again.
            onOwnHost = url?.toUri()?.host == this.url.toUri().host
        }

        @Deprecated("Deprecated in Java")
        override fun onReceivedError(
            view: WebView?,
            errorCode: Int,
            description: String?,
            failingUrl: String?
        ) {
            LogUtils.d("failingUrl:$failingUrl")
            if (!failingUrl.isNullOrEmpty()) {
                if (!UrlUtil.getLocalPath(failingUrl).isNullOrEmpty()) {
                    return
                }
                // 忽略url的参数
                val failUrl =
                    if (failingUrl.indexOf("?") > 0) failingUrl.substring(0, failingUrl.indexOf("?")) else failingUrl
                if (url.contains(failUrl)) {
                    view?.loadDataWithBaseURL(null, "加载失败，请稍后再试。", "text/html", "UTF-8", null)
                    // 显示重试布局
                    loadingView?.gone(false)
                }
            }
        }

        /**
         * The newer callback forwards to the legacy one so both API levels share one error path. A
         * missing request becomes the string "null", which is not empty and does not match the
         * page URL.
         */
        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            onReceivedError(
                view,
                error?.errorCode ?: -1,
                error?.description?.toString() ?: "加载失败，请稍后再试",
                request?.url.toString()
            )
        }

        /**
         * http and https links stay in this WebView and send the current page URL as the Referer
         * header. tel links go to the dialer. Any other scheme is offered to other apps, and a
         * failure is only logged. Every handled URL returns true.
         */
        @Deprecated("Deprecated in Java")
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            super.shouldOverrideUrlLoading(view, url)
            val scheme = Uri.parse(url).scheme ?: return false
            when (scheme) {
                "http", "https" -> {
                    // http或者https开头的链接使用当前webview加载
                    val extraHeaders = HashMap<String, String?>()
                    extraHeaders["Referer"] = view?.url
                    webView?.loadUrl(url!!, extraHeaders)
                    return true
                }
                "tel" -> {
                    callPhone(url?.replace("tel:", "")?.trim())
                    return true
                }
            }
            try {
                startActivity(Intent(Intent.ACTION_VIEW, url?.toUri()))
            } catch (e: Exception) {
                LogUtils.d("无法处理该链接:$url", "exception:$e")
            }
            return true
        }
    }

    /**
     * The annotation asks for CALL_PHONE first. The explicit check still returns silently if the
     * permission was not granted, and dial is reached only with a number.
     */
    @Permissions(Manifest.permission.CALL_PHONE)
    private fun callPhone(phoneNumber: String?) {
        if (phoneNumber.isNullOrEmpty()) {
            ToastUtil.show("拨号失败，请稍后再试")
            return
        }

        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.CALL_PHONE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        PhoneUtils.dial(phoneNumber)
    }

    /**
     * An empty goodsType closes the page's loading popup and stops here. Otherwise the pay
     * presenter gets the order's id, goods type and belong, and the !! assumes ringOrder is
     * loaded.
     */
    fun payOrder() {
        if (ringOrder?.goodsType.isNullOrEmpty()) {
            webView?.callHandler("handleCloseLoadingPopup", "") {
                // 空回调
            }
            ToastUtil.show("订购失败，该号码不支持订购")
            return
        }

        getPresenter<BasePayPresenter<TelbeToView>>()?.requestRingPay(
            ringOrder!!.id,
            ringOrder!!.goodsType!!,
            ringOrder!!.belong
        )
    }

    /**
     * Runs only while the page is on the subscribe URL's host and no RingDownloadService is
     * already running. A non-silent start shows a loading dialog that the download-finish event
     * closes.
     */
    private fun startRingDownloadService(silent: Boolean, url: String) {
        if (!onOwnHost) return
        LogUtils.dTag(TAG, "启动下载服务")
        if (ServiceUtils.isServiceRunning(RingDownloadService::class.java)) {
            LogUtils.dTag(TAG, "当前已有下载服务")
            ToastUtil.show("应用启动中，请稍候")
            return
        }
        if (!silent) showLoadingDialog("", false)
        RingDownloadService.start(url)
    }

    /**
     * Checks that the Alipay package is installed, then opens orderInfo as a VIEW intent. The
     * launch result is ignored.
     */
    fun openAlipay(orderInfo: String?) {
        val canUAP = AppUtils.isAppInstalled("com.eg.android.AlipayGphone")
        if (!canUAP) {
            ToastUtil.show("请先安装支付宝")
            return
        }

        // 存在支付宝 拉起wap支付
        if (!orderInfo.isNullOrEmpty()) {
            try {
                getStartActivityLauncher().launch(
                    Intent(Intent.ACTION_VIEW, Uri.parse(orderInfo))
                ) { result1, data1 ->

                }
            } catch (e: Exception) {
                ToastUtil.show("拉起支付宝失败，请稍后再试")
                e.printStackTrace()
            }
        } else {
            ToastUtil.show("订单信息异常，请稍后再试")
        }
    }

    /**
     * Sends mUrlParams, which is null when the loaded URL had no query.
     */
    fun sendAppInfoToWeb() {
        LogUtils.d("getAppInfo 给与的参数:$mUrlParams")
        webView?.callHandler("getAppInfoCallback", mUrlParams) {
            // 空回调
        }
    }

    /**
     * Type 1 is an image download, 2 is an image download with the flag true, 3 is a ringtone and
     * 4 is an APK, which only runs on the subscribe host. Other types do nothing.
     * onDownloadSuccess uses the same numbers.
     */
    @Permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
    fun downloadByType(url: String?, type: Int) {
        when (type) {
            1 -> getPresenter<DownloadPresenter<TelbeToView>>()?.downloadImage(url, false, null)
            2 -> getPresenter<DownloadPresenter<TelbeToView>>()?.downloadImage(url, true, null)
            3 -> getPresenter<DownloadPresenter<TelbeToView>>()?.downloadRingtone(url, null)
            4 -> if (onOwnHost) getPresenter<DownloadPresenter<TelbeToView>>()?.downloadApk(url, null)
        }
    }

    /**
     * An installed package with a launch intent is started. A missing package or a missing launch
     * intent falls back to the download service with the page's URL.
     */
    private fun launchOrInstallApp(url: String, packageName: String, isSilentDownload: Boolean) {
        try {
            LogUtils.dTag(TAG, url, packageName, isSilentDownload)
            if (packageName.isNotEmpty() && AppUtils.isAppInstalled(packageName)) {
                LogUtils.dTag(TAG, "本地已安装，直接启动应用")
                val launchIntent = packageManager.getLaunchIntentForPackage(packageName)
                if (launchIntent != null) {
                    startActivity(launchIntent)
                } else {
                    startRingDownloadService(isSilentDownload, url)
                }
            } else {
                startRingDownloadService(isSilentDownload, url)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtil.show("参数解析异常")
        }
    }

    /**
     * Reads eventName from the page's JSON and reports it with the current order and the raw query
     * string. The !! on ringOrder assumes order info is loaded.
     */
    private fun uploadLog(eventValue: String) {
        try {
            val eventName = JSONObject(eventValue).optString("eventName")
            getPresenter<TelbeToPresenter>()?.run {
                reportTracker(eventName, ringOrder!!, mLogParams)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Type 3 audio is only copied into MediaStore on API 29 and later. Type 4 hands the file to
     * the package installer.
     */
    @Throws(IOException::class)
    override fun onDownloadSuccess(filePath: String, type: Int) {
        dismissLoading()
        ToastUtil.show("下载成功")
        when (type) {
            1 -> MediaStoreUtil.saveBitmapFromFile(this, filePath)
            2 -> MediaStoreUtil.saveBitmapFromFile(this, filePath)
            3 -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                MediaStoreUtil.saveAudio(this, filePath)
            }
            // 安装应用
            4 -> AppUtils.installApp(filePath)
        }
    }

    override fun onDownloadProgress(progress: Int) {
    }

    override fun onDownloadFailed() {
        dismissLoading()
        ToastUtil.show("下载失败")
    }

    /**
     * Back is always routed through handleBackPress, and the result returned is the opposite of
     * the base class decision.
     */
    override fun interceptBackPressed(): Boolean {
        handleBackPress()
        return !super.interceptBackPressed()
    }

    /**
     * Both of these overrides return the opposite of the base class default.
     */
    override fun shouldDisableSwipeBack(): Boolean {
        return !super.shouldDisableSwipeBack()
    }

    override fun shouldDisableGesture(): Boolean {
        return !super.shouldDisableGesture()
    }

    /**
     * Records whether the subscription succeeded, then ends the screen in one of three ways.
     * Success returns -1 with type "1". A mixed-payment start of "1" with no cancelled login and
     * urlType 0 opens the cashier route. Every other case returns 0 with type "1".
     */
    open fun exitPage() {
        LocalFlagMmkvUtil.isSubscribeRing = subscribeResult == 0
        if (subscribeResult == 0) {
            LogUtils.dTag(TAG, "订阅成功，退出页面")
            setResult(-1, Intent().putExtras(bundleOf("type" to "1")))
            finish()
        } else if (!mLoginCanceled && mixMemberStartType == "1" && urlType == 0) {
            LogUtils.dTag(TAG, "当前结合付费是先跳转yys，再跳转收银台")
            // The route path comes from the app service's getUserAgent value, and the cashier's
            // result code is passed on as this activity's result.
            val cashierUrl = ServiceManager.getAppService()!!.getUserAgent()
            startRouteForActivityResult(
                cashierUrl, getStartActivityLauncher(), { resultCode, _ ->
                    setResult(resultCode)
                    finish()
                },
                bundleOf("cs_event_data" to eventBean).also { bundle ->
                    intent.extras?.let { bundle.putAll(it) }
                }
            )
        } else {
            LogUtils.dTag(TAG, "啥也不是，直接退出")
            setResult(0, Intent().putExtras(bundleOf("type" to "1")))
            finish()
        }
    }

    /**
     * 订购成功上报
     */
    open fun uploadEventPaySuccess(callback: ResultCallback<String>? = null) {
        // The event is named splash_pay_success when orderFrom is "splash_page" or "guide_page".
        // Any other origin gives pay_success and copies the custom event source.
        val bean = CSCustomEventBean()
        bean.eventName = "splash_pay_success"
        if ("splash_page" != orderFrom && "guide_page" != orderFrom) {
            bean.eventName = "pay_success"
            customEventBean?.let {
                bean.eventSource = it.eventSource
            }
        }
        bean.eventValue = "YYS"
        ServiceManager.getEventService()?.uploadCustomEvent(this, bean, false, callback)
    }

    /**
     * 会员中心访问上报
     */
    fun openVipCenter() {
        // The reused eventBean is overwritten on each call. The splash and guide origins get the
        // splash-specific name.
        eventBean.eventName = "visit_vip_center"
        if ("splash_page" == orderFrom || "guide_page" == orderFrom) {
            eventBean.eventName = "visit_splash_vip_center"
        }
        customEventBean?.let {
            eventBean.eventSource = it.eventSource
        }
        ServiceManager.getEventService()?.uploadCustomEvent(this, eventBean, false, null)

        // Fills functionPage and function from entries 0 and 1 of the origin's page titles only
        // when sourceUrl left them empty.
        val pageConfig = PageConfig.INSTANCE.getPageTitles(orderFrom)

        // 数据上报信息
        if (functionPage.isNullOrEmpty()) {
            functionPage = pageConfig[0]
        }
        if (function.isNullOrEmpty()) {
            function = pageConfig[1]
        }
        getPresenter<TelbeToPresenter>()?.sendRingInfo(functionPage, function)
    }

    /**
     * The popup's answer: true loads the page for the current order, and false exits.
     */
    internal inner class RingOpenCallback(private val activity: BaseTelbeToActivity<*>) : Function1<Boolean, Unit> {
        override fun invoke(
            opened: Boolean
        ) {
            if (opened) {
                activity.loadWebView(activity.ringOrder)
            } else {
                activity.exitPage()
            }
        }
    }

    /**
     * True reloads ring info. False tries the alternative login route through openNewLogin.
     */
    private inner class ShanyanLoginCallback(private val activity: BaseTelbeToActivity<*>) : Function1<Boolean, Unit> {
        override fun invoke(
            loggedIn: Boolean
        ) {
            if (loggedIn) {
                // 重新获取订购信息
                getPresenter<TelbeToPresenter>()?.loadRingInfo(null)
            } else {
                activity.openNewLogin()
            }
        }
    }

    /**
     * Its methods are called from a WebView background thread, which is why onOwnHost is volatile.
     */
    inner class JsBridgeInterface {
        @JavascriptInterface
        fun getToken(channel: String?): String {
            if (!onOwnHost) return ""
            // For example, channel {"channel":"x"} gives "x". A null or empty argument gives an
            // empty channel before the mobile number is encrypted.
            val channelParam = if (channel.isNullOrEmpty()) "" else JSONObject(channel).optString("channel")
            val dataEncrypt =
                UserInfoManager.mobile!!.dataEncrypt(channelParam)
            LogUtils.d(" it:$channel  channel:$channelParam")
            return dataEncrypt
        }
    }

    /**
     * An fm value of "1" takes precedence over an sn value of "1". Mode 1 replaces
     * "appName=<name>" with "aid=<AES value>", and mode 2 replaces it with "appName=<encoded
     * value>". With neither value, the URL is returned unchanged.
     */
    private fun String.decorateUrl(): String {
        val uri = replace("#", "").toUri()
        val nipValue = uri.getQueryParameter("sn")
        val merchantFm = uri.getQueryParameter("fm")
        LogUtils.d("nipValue:$nipValue")
        val appName = ServiceManager.getAppService()?.config?.appName
        val nipSwitch = when {
            "1" == merchantFm -> 2
            "1" == nipValue -> 1
            else -> 0
        }

        return if (nipSwitch == 0) {
            this
        } else {
            val encodeName = appName!!.encodeUrlParam(nipSwitch)
            val checkValue = if (nipSwitch == 1) "aid" else "appName"
            // The replacement only matches the literal "appName=<name>" text added by loadWebView.
            // If the name differs, the URL is left as it was.
            val newUrl = replace("appName=$appName", "$checkValue=$encodeName")
            // Only debug builds decode the value back for the log line.
            if (AppUtils.isAppDebug()) {
                LogUtils.d(
                    "nipValue:$nipValue,aid:$encodeName,url:$newUrl,decodeName:${
                        if (nipSwitch == 1) encodeName.dataDecode("")
                        else CodecUtil.decode(URLDecoder.decode(encodeName, "utf-8"))
                    }"
                )
            }
            newUrl
        }
    }

    /**
     * 0：不加密
     * 1：Aes加密
     * 2：编码后再 UrlEncode
     */
    private fun String.encodeUrlParam(type: Int): String {
        // The result has its newline characters removed so the encoded value fits inside one URL
        // parameter. If CodecUtil.encode returns null, the raw text is URL-encoded instead.
        var data = this
        when (type) {
            1 -> data = data.dataEncryptAes()
            2 -> data = URLEncoder.encode(CodecUtil.encode(data) ?: data, "UTF-8")
        }
        return data.replace("\n", "")
    }
}
