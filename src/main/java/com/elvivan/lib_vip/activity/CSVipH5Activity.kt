/*
 * Hosts a membership H5 page in a BridgeWebView and serves it native data and actions. initView
 * does the setup in this order: it turns on JavaScript, tracks whether each page that starts is on
 * the configured server's host, and exposes header info as jsFunction. It then registers four
 * bridge handlers, builds the entry URL and loads it. Goods-list requests are answered later: the
 * handler keeps the page's callback and asks the presenter to load, and showGoodsList sends the
 * list back as JSON. Pay requests are parsed into a GoodsListBean, pass through the facade check,
 * and then reach payManager.
 */
package com.elvivan.lib_vip.activity

import manager.AdManager
import android.graphics.Bitmap
import android.os.Build
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.github.lzyzsd.jsbridge.CallBackFunction as JsResponseCallback
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.github.lzyzsd.jsbridge.BridgeWebView
import com.github.lzyzsd.jsbridge.BridgeWebViewClient
import com.google.gson.JsonObject
import com.elvivan.export_module_servicecenter.bean.GoodsListBean
import com.elvivan.lib_login.util.UserInfoManager
import com.elvivan.lib_vip.databinding.CsVipWebviewActivityBinding
import app.vip.contract.GoodsListContract
import app.facade.AppServiceFacade
import com.therouter.router.Autowired as InjectExtra
import me.charity.core.ext.startNavigationActivity
import app.vip.presenter.GoodsListPresenter
import app.net.UserSettings
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CSVipH5Activity :
    Hilt_CSVipH5Activity<CsVipWebviewActivityBinding, GoodsListContract.View, GoodsListPresenter>(),
    GoodsListContract.View {

    /**
     * Injected entry URL. When it is empty, initView builds one from the configured base URL, and
     * in every case it appends the query.
     */
    @InjectExtra
    @JvmField
    var h5Url: String? = null

    /**
     * Injected member id. When it is empty, initView falls back to UserInfoManager.memberId.
     */
    @InjectExtra
    @JvmField
    var memberShipId: String? = null

    /**
     * Callback from the latest getGoodsList call. Only the most recent one is kept, and
     * showGoodsList answers it.
     */
    private var responseCallback: JsResponseCallback? = null

    // Whether the page now shown is on the configured server; set on the main thread, read by the bridge
    @Volatile
    private var onOwnHost = false
    override fun isImmersiveEnabled(): Boolean {
        return !super.isImmersiveEnabled()
    }


    override fun initView() {
        super.initView()
        binding.webView.apply {
            settings.domStorageEnabled = true
            settings.javaScriptEnabled = true
            // Subclassed only to recompute onOwnHost as each page starts, so moving to another
            // host resets it.
            webViewClient = object : BridgeWebViewClient(this) {
                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    // Only the hosts are compared, so another path or scheme on the same host
                    // still counts as the own host.
                    onOwnHost = url?.toUri()?.host == AdManager.getConfigService()?.baseUrl?.toUri()?.host
                }
            }
            // Pages reach HeaderInfoBridge as window.jsFunction. JavascriptInterface methods run
            // on a WebView background thread, not the main thread.
            addJavascriptInterface(HeaderInfoBridge(), "jsFunction")

            // Each handler name is what the page calls through the bridge. Each handler hands the
            // payload string and callback on to a private method.
            registerHandler(
                "getGoodsList"
            ) { s, callBack ->
                handleGetGoodsList(s, callBack)
            }
            registerHandler(
                "startPay"
            ) { s, callBack ->
                handleStartPay(s, callBack)
            }
            registerHandler(
                "handleClosePage"
            ) { s, callBack ->
                handleClosePageCall(s, callBack)
            }
            registerHandler(
                "handleJumpToAgreement"
            ) { s, callBack ->
                handleJumpToAgreement(this, s, callBack)
            }
            // With no injected URL the member entrance route is used. It sits in the hash
            // fragment, so the query added below lands inside the fragment, e.g. base +
            // "#/member/entrance?memberEntrance=<sourceFrom>&memberShipId=<id>".
            if (h5Url.isNullOrEmpty()) {
                h5Url = AdManager.getConfigService()?.baseUrl + "#/member/entrance"
            }
            if (memberShipId.isNullOrEmpty()) {
                memberShipId = UserInfoManager.memberId
            }
            h5Url += "?memberEntrance=${sourceFrom}&memberShipId=${memberShipId}"
            LogUtils.d("viph5:$h5Url")
            this.loadUrl(h5Url!!)
        }
    }

    private inner class HeaderInfoBridge {
        @JavascriptInterface
        fun getHeaderInfo() : String{
            // Returns an empty string while the shown page is off the configured host, so the
            // token and device fields go only to that host's pages.
            if (!onOwnHost) return ""
            // Built as one JSON object string. Values are read from stored settings and AppUtils
            // at each call.
            return JsonObject().apply {
                addProperty("token", UserSettings.loadUserToken())
                addProperty("channel", UserSettings.channel)
                addProperty("os", "android")
                addProperty("versionCode", AppUtils.getAppVersionCode().toString())
                addProperty("version", AppUtils.getAppVersionName())
                addProperty("brandModel", Build.BRAND + "_" + Build.MODEL)
                addProperty("package", AppUtils.getAppPackageName())
                addProperty("tenantCode", UserSettings.tenantCode)
                addProperty("productId", UserSettings.productId)
                addProperty("applicationId", UserSettings.applicationId)
                addProperty("country", UserSettings.country)
                addProperty("paySdkVersion", "400")
            }.toString()
        }
    }

    private fun handleStartPay(s: String, callback: JsResponseCallback) {
        try {
            // The payload must be GoodsListBean JSON. A parse error, or any exception from the pay
            // path, shows a warning, and callback is never answered.
            val bean: GoodsListBean = GsonUtils.fromJson(
                s, GoodsListBean::class.java
            )
            checkLoginAndPay(bean)
        } catch (e: Exception) {
            showWarning("数据异常,请稍后再试")
            e.printStackTrace()
        }
    }

    /**
     * 关闭H5会员中心
     */
    private fun handleClosePageCall(s: String, callback: JsResponseCallback) {
        // Called by the page. onBackPressed does not finish the activity, so leaving goes through
        // here.
        finishActivity(false)
    }

    /* 跳转 H5 -> 协议 H5 */
    private fun handleJumpToAgreement(webView: BridgeWebView, s: String, callback: JsResponseCallback) {
        // 根据 H5 jumpNo 跳转对应协议
        val jumpNo = s.toInt()
        // jumpNo becomes the type extra for the agreement route. s must be an integer string,
        // since toInt throws NumberFormatException otherwise.
        val bundle = bundleOf(
            "type" to jumpNo
        )
        webView.startNavigationActivity(
            "/servicecenter/entrance/AgreementActivity",
            bundle
        )
    }

    private fun handleGetGoodsList(s: String, responseCallback: JsResponseCallback) {
        // The callback is stored before loading, because showGoodsList reads it once the presenter
        // delivers the list.
        this.responseCallback = responseCallback
        presenter.loadGoodsList()
    }

    private fun handleRetentionResult(s: String) {
    }

    /**
     * Only the close button is given to the base class. Every other view hook returns null.
     */
    override fun getCloseView(): View
        = binding.pageFinish
    override fun getUpgradeView(): View? = null
    override fun getSubtitleView(): TextView? = null
    override fun getTitleView(): TextView? = null
    override fun getAvatarView(): AppCompatImageView? = null
    override fun getToggleView(): View? = null
    override fun getDoctrineView(): TextView? = null
    override fun getAgreementTextView(): TextView? = null
    override fun getWechatPayView(): View? = null
    override fun getHuaweiPayView(): View? = null
    override fun getAliPayView(): View? = null
    override fun getEntryView(): View? = null
    override fun getRecyclerView(): RecyclerView? = null

    override fun showGoodsList(
        vipCenterBean: List<GoodsListBean>
    ) {
        val toJson = GsonUtils.toJson(vipCenterBean)
        // Sends the list as a JSON array. It does nothing if no getGoodsList call has arrived yet.
        responseCallback?.onCallBack(toJson)
    }


    private fun checkLoginAndPay(bean: GoodsListBean) {
        AdManager.getEventReporter()?.reportEventObject(this, "vipcenter.order")
        // When the facade returns true, payment runs only if its callback later reports true. When
        // it returns false, the order is submitted at once.
        if (AppServiceFacade.buyByGoodsListBean2(this, bean, {
                if (it) {
                    submitPayment(bean)
                }
            })) {
            return
        }
        submitPayment(bean)
    }

    private fun submitPayment(bean: GoodsListBean) {
        // "wechat" goes through payWithDiscount with the sixth argument fixed to false. Every
        // other type uses createOrder with bean.isSubscribe in that place.
        if ("wechat" == bean.startPayType) {
            payManager.payWithDiscount(
                bean.realPrice,
                bean.id,
                bean.discountAmount,
                "member",
                bean.gType,
                false,
                bean.couponIds, sourceFrom
            )
        } else {
            payManager.createOrder(
                bean.realPrice,
                bean.id,
                bean.discountAmount,
                "member",
                bean.gType,
                bean.isSubscribe,
                bean.couponIds, sourceFrom
            )
        }
    }


    /**
     * super is not called. The page is asked through handleRetention and its reply is ignored, so
     * the page decides whether to call handleClosePage.
     */
    override fun onBackPressed() {
        binding.webView.callHandler(
            "handleRetention",
            ""
        ) { s ->
            handleRetentionResult(s)
        }
    }
}
