package com.elvivan.lib_vip.activity

import gl.text.AdManager
import android.os.Build
import android.view.View
import android.webkit.JavascriptInterface
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import bridge.JsResponseCallback
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.github.lzyzsd.jsbridge.BridgeWebView
import com.google.gson.JsonObject
import com.elvivan.export_module_servicecenter.bean.GoodsListBean
import com.elvivan.lib_login.util.UserInfoManager
import com.elvivan.lib_vip.databinding.CsVipWebviewActivityBinding
import contract.GoodsListContract
import app.facade.AppServiceFacade
import inject.InjectExtra
import me.charity.core.ext.ARouteUtil
import app.vip.presenter.GoodsListPresenter
import app.net.UserSettings

class CSVipH5Activity :
    Hilt_CSVipH5Activity<CsVipWebviewActivityBinding, GoodsListContract.GoodsListView, GoodsListPresenter>(),
    GoodsListContract.GoodsListView {

    @InjectExtra
    @JvmField
    var h5Url: String? = null

    @InjectExtra
    @JvmField
    var memberShipId: String? = null

    private var responseCallback: JsResponseCallback? = null
    override fun isImmersiveEnabled(): Boolean {
        return !super.isImmersiveEnabled()
    }


    override fun initView() {
        super.initView()
        binding.webView.apply {
            settings.domStorageEnabled = true
            settings.javaScriptEnabled = true
            addJavascriptInterface(HeaderInfoBridge(), "jsFunction")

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
            if (h5Url.isNullOrEmpty()) {
                h5Url = AdManager.getConfigService()?.config?.h5BaseUrl() + "#/member/entrance"
            }
            if (memberShipId.isNullOrEmpty()) {
                memberShipId = UserInfoManager.getMemberId()
            }
            h5Url += "?memberEntrance=${sourceFrom}&memberShipId=${memberShipId}"
            LogUtils.o("viph5:$h5Url")
            this.loadUrl(h5Url!!)
        }
    }

    private class HeaderInfoBridge {
        @JavascriptInterface
        fun getHeaderInfo() : String{
            return JsonObject().apply {
                addProperty("token", UserSettings.loadUserToken())
                addProperty("channel", UserSettings.getChannel())
                addProperty("os", "android")
                addProperty("versionCode", AppUtils.E().toString())
                addProperty("version", AppUtils.G())
                addProperty("brandModel", Build.BRAND + "_" + Build.MODEL)
                addProperty("package", AppUtils.n())
                addProperty("tenantCode", UserSettings.tenantCode)
                addProperty("productId", UserSettings.productId)
                addProperty("applicationId", UserSettings.applicationId)
                addProperty("country", UserSettings.getCountry())
                addProperty("paySdkVersion", "400")
            }.toString()
        }
    }

    private fun handleStartPay(s: String, callback: JsResponseCallback) {
        try {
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
        closePage(false)
    }

    /* 跳转 H5 -> 协议 H5 */
    private fun handleJumpToAgreement(webView: BridgeWebView, s: String, callback: JsResponseCallback) {
        // 根据 H5 jumpNo 跳转对应协议
        val jumpNo = s.toInt()
        val bundle = bundleOf(
            "type" to jumpNo
        )
        ARouteUtil.startNavigationActivity(
            webView,
            "/servicecenter/entrance/AgreementActivity",
            bundle
        )
    }

    private fun handleGetGoodsList(s: String, responseCallback: JsResponseCallback) {
        this.responseCallback = responseCallback
        presenter.loadGoodsList()
    }

    private fun handleRetentionResult(s: String) {
    }

    override val closeView: View
        get() = binding.pageFinish
    override val upgradeView: View? = null
    override val subtitleView: TextView? = null
    override val titleView: TextView? = null
    override val avatarView: AppCompatImageView? = null
    override val agreementCheckView: View? = null
    override val doctrineView: TextView? = null
    override val ruleView: TextView? = null
    override val wechatPayView: View? = null
    override val huaweiPayView: View? = null
    override val aliPayView: View? = null
    override val entryView: View? = null
    override val recyclerView: RecyclerView? = null

    override fun onGoodsListLoaded(
        vipCenterBean: List<GoodsListBean>
    ) {
        val toJson = GsonUtils.toJson(vipCenterBean)
        responseCallback?.onResponse(toJson)
    }


    private fun checkLoginAndPay(bean: GoodsListBean) {
        AdManager.getEventReporter()?.reportEventObject(this, "vipcenter.order")
        if (AppServiceFacade.tryBuyGoods(this, bean, {
                if (it) {
                    submitPayment(bean)
                }
            })) {
            return
        }
        submitPayment(bean)
    }

    private fun submitPayment(bean: GoodsListBean) {
        if ("wechat" == bean.startPayType) {
            payManager.startWechatPay(
                bean.realPrice,
                bean.id,
                bean.discountAmount,
                "member",
                bean.gType,
                false,
                bean.couponIds, sourceFrom
            )
        } else {
            payManager.startPay(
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


    override fun onBackPressed() {
        binding.webView.callHandler(
            "handleRetention",
            ""
        ) { s ->
            handleRetentionResult(s)
        }
    }
}
