/*
 * Backs a ring-tone subscription screen: each contract method sends one RxHttp request and, for
 * most, passes the parsed result, or a null/false fallback, to the injected view. Requests chained
 * through lifeOnMain deliver their callbacks on the main thread and are tied to the view's
 * lifecycle provider. The fire-and-forget calls (addBusinessWindowPeriod, uploadConfigTrack,
 * uploadAuthFunctionLog) skip that binding and ignore the response. User, app and config values
 * are read from UserInfoManager, UserSettings and AdManager's provider config rather than held by
 * the presenter.
 */
package app.telbeto

import manager.AdManager
import app.bean.RingInfoBean
import com.blankj.utilcode.util.EncryptUtils
import com.google.gson.JsonObject
import com.elvivan.export_module_servicecenter.bean.GoodsListBean
import com.elvivan.lib_login.util.UserInfoManager
import com.elvivan.module.ringring.bean.RingOrderStatus
import com.elvivan.module.ringring.bean.RingPopWindowBean
import com.rxjava.rxlife.lifeOnMain
import contract.RingSubscribe.RingSubscribeContract
import contract.RingSubscribe.RingSubscribeView
import rxhttp.wrapper.param.RxHttp
import java.util.UUID
import me.charity.core.base.mvp.BasePresenter
import app.net.UserSettings
import rxhttp.wrapper.param.toObservableResponse
import javax.inject.Inject

/**
 * 彩铃订购页 Presenter
 */
class TelbeToPresenter @Inject constructor() : BasePresenter<RingSubscribeView>(),
    RingSubscribeContract {
    /**
     * Records which page and function led to the operator order. A userLoginType of 2 sends
     * loginType 1, and any other value sends 2. The same functionName fills both the before and
     * after-use fields, and a null pageName falls back to the default page label.
     */
    override fun sendRingInfo(pageName: String?, functionName: String?) {
        RxHttp.postJson("/open/common/order/user/operator/record")
            .add("loginType", if (UserInfoManager.userLoginType == 2) 1 else 2)
            .add("mobile", UserInfoManager.mobile)
            .add("name", AdManager.getProvider()?.getConfig()?.appName)
            .add("operatorType", 3)
            .add("subscribeAfterUseFunction", functionName)
            .add("subscribeBeforeFunction", functionName)
            .add("subscribeBeforePage", pageName ?: "我的")
            .toObservableResponse<String>()
            .lifeOnMain(view.getLifecycleProvider())
            .subscribe()
    }

    override fun markPackageComplete(type: Int, orderNo: String?) {
        // Both result branches dismiss this message before calling back, and they pass the same
        // type so the view can match the callback to the request.
        view.showMessage("请稍后", false)
        RxHttp.postJson("/open/common/order/read/package/complete")
            .add("type", type)
            .add("orderNo", orderNo)
            .toObservableResponse<String>()
            .lifeOnMain(view.getLifecycleProvider())
            .subscribe({ _: String ->
                view.dismissLoading()
                view.onPackageCompleted(type)
            }) { throwable: Throwable ->
                view.dismissLoading()
                view.onPackageCompleteError(type, throwable)
            }
    }

    /**
     * The response is a list, but only one bean reaches the view.
     */
    override fun loadRingInfo(businessCode: String?) {
        view.showLoading("")
        RxHttp.get("/open/common/member/goodsListTone/2.0")
            .addQuery("businessCode", businessCode)
            .toObservableResponseList(RingInfoBean::class.java)
            .lifeOnMain(view.getLifecycleProvider())
            .subscribe({ ringInfoBeanList: List<RingInfoBean> ->
                view.dismissLoading()
                // An empty list and a failed request both end as showRingInfo(null), so the view
                // cannot tell "no data" apart from an error.
                if (ringInfoBeanList.isEmpty()) {
                    view.showRingInfo(null)
                } else {
                    // Only the first element is used; for a three-item list, items 1 and 2 are
                    // dropped.
                    view.showRingInfo(ringInfoBeanList[0])
                }
            }) { throwable: Throwable ->
                view.dismissLoading()
                view.showRingInfo(null)
            }
    }

    /**
     * Sends bizType as the businessCode query parameter and ignores the response; with no
     * lifecycle binding, the request is not tied to the view's lifecycle.
     */
    override fun addBusinessWindowPeriod(bizType: String?) {
        RxHttp.get("/open/common/member/add/business/window/period")
            .addQuery("businessCode", bizType)
            .toObservableResponse<String>()
            .subscribe()
    }

    /**
     * The showLoading flag governs both showing and dismissing the indicator, so an indicator
     * shown elsewhere is left alone when the flag is false.
     */
    override fun loadGoodsDetail(goodsId: String, showLoading: Boolean) {
        if (showLoading) {
            view.showLoading("")
        }
        RxHttp.get("/open/common/member/goodsDetail")
            .addQuery("id", goodsId)
            .addQuery("type", 1)
            .toObservableResponse<GoodsListBean>()
            .lifeOnMain(view.getLifecycleProvider())
            .subscribe({ goodsBean: GoodsListBean ->
                if (showLoading) {
                    view.dismissLoading()
                }
                // The flag is handed back in both branches, together with the bean on success or
                // null on failure.
                view.showGoodsDetail(goodsBean, showLoading)
            }) { throwable: Throwable ->
                if (showLoading) {
                    view.dismissLoading()
                }
                view.showGoodsDetail(null, showLoading)
            }
    }

    /**
     * Builds the event payload from the given event, the app and user settings, and three fields
     * of ringInfoBean, then posts it to a signed tracker endpoint.
     */
    override fun reportTracker(event: String?, ringInfoBean: RingInfoBean, urlParam: String?) {
        val json = JsonObject()
        json.addProperty("event", event)
        json.addProperty("tenant_code", UserSettings.tenantCode)
        json.addProperty("product_id", UserSettings.productId)
        json.addProperty("application_id", UserSettings.applicationId)
        json.addProperty("user_id", UserInfoManager.userId)
        json.addProperty("channel", UserSettings.channel)
        json.addProperty("os", "android")
        // The payload timestamp is in milliseconds, while the signing timestamp below is in
        // seconds; 1234567 ms here becomes 1234 s there.
        json.addProperty("event_timestamp", System.currentTimeMillis())
        json.addProperty("ring_isp", ringInfoBean.merchant)
        json.addProperty("goods_type", ringInfoBean.goodsType)
        json.addProperty("ring_province", ringInfoBean.belong)
        json.addProperty("url_param", urlParam)
        json.addProperty("mobile", UserInfoManager.mobile)
        // A new random nonce on each call makes every signed query string different, even within
        // the same second.
        val nonce = UUID.randomUUID().toString()
        val timestamp = System.currentTimeMillis() / 1000
        // 拼接签名参数，并在末尾附加 signature
        val signUrl = "app_id=YOUR_APP_ID&nonce=" + nonce + "&sign=sha256&timestamp=" + timestamp
        // The HMAC-SHA256 hex digest of signUrl is appended, so the final query is the signed
        // fields followed by their signature.
        val signature = signUrl + "&signature=" + EncryptUtils.encryptHmacSHA256ToString(signUrl, "YOUR_TRACKER_SIGN_KEY")
        // Unlike the relative paths in the other methods, this is an absolute URL, with the signed
        // string as its query.
        RxHttp.postJson("https://tracker.example/tracker/yys?$signature")
            .addAll(json)
            .toObservableResponse<String>()
            .lifeOnMain(view.getLifecycleProvider())
            .subscribe()
    }

    /**
     * The caller is expected to show the loading indicator, because every branch here only
     * dismisses it.
     */
    override fun exchangeFunction(functionId: Long) {
        val functionCode = AdManager.getProvider()?.getConfig()?.functionId
        // 配置为 1009001 时不请求接口，直接回调成功
        if ("1009001" == functionCode) {
            view.dismissLoading()
            // This shortcut makes no request and skips uploadAuthFunctionLog.
            view.onFunctionExchanged(true)
        } else {
            RxHttp.postJson("/open/common/exchange/function")
                .add("functionId", functionId)
                .add("useType", "ads")
                .toObservableResponse<String>()
                .lifeOnMain(view.getLifecycleProvider())
                .subscribe({ _: String ->
                    view.dismissLoading()
                    // The log is sent only after a successful exchange and before the view is
                    // told, and its result is ignored.
                    uploadAuthFunctionLog(functionId)
                    view.onFunctionExchanged(true)
                }) { throwable: Throwable ->
                    view.dismissLoading()
                    // A failure reports false and writes no auth log.
                    view.onFunctionExchanged(false)
                }
        }
    }

    /**
     * The parsed status, or null on any error, goes to showRingOrderStatus.
     */
    override fun loadRingOrderStatus() {
        view.showLoading("")
        RxHttp.get("/open/common/order/ring/sign/status")
            .toObservableResponse<RingOrderStatus>()
            .lifeOnMain(view.getLifecycleProvider())
            .subscribe({ ringOrderStatus: RingOrderStatus ->
                view.showRingOrderStatus(
                    ringOrderStatus
                )
            }) { throwable: Throwable -> view.showRingOrderStatus(null) }
    }

    /**
     * Fetches the data for the pop-up window for this function and business type; an error passes
     * null to the view.
     */
    override fun loadRingPopWindow(functionId: Long, bizType: String) {
        RxHttp.get("/open/common/auth/get/ringReport")
            .addQuery("functionId", functionId)
            .addQuery("businessType", bizType)
            .toObservableResponse<RingPopWindowBean>()
            .lifeOnMain(view.getLifecycleProvider())
            .subscribe({ data: RingPopWindowBean ->
                view.showRingPopWindow(
                    data
                )
            }) { throwable: Throwable -> view.showRingPopWindow(null) }
    }

    /**
     * The mobile field is filled from UserSettings.deviceNO, not from UserInfoManager.mobile, and
     * the response is ignored.
     */
    override fun uploadConfigTrack(bizId: String, eventType: String) {
        RxHttp.postJson("/open/common/yys/pull/config/track")
            .add("bizId", bizId)
            .add("eventType", eventType)
            .add("userId", UserInfoManager.userId)
            .add("mobile", UserSettings.deviceNO)
            .add("appName", UserSettings.appName)
            .toObservableResponse<String>()
            .subscribe()
    }

    /**
     * Called from exchangeFunction after a successful exchange; resultFlag is always 1, and
     * nothing is reported back to the view.
     */
    fun uploadAuthFunctionLog(functionId: Long) {
        RxHttp.postJson("/open/common/auth/function/log")
            .add("functionId", functionId)
            .add("resultFlag", 1)
            .toObservableResponse<String>()
            .subscribe()
    }
}
