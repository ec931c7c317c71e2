/*
 * Runs the purchase flows for a PayView: it creates orders through RxHttp, picks an Alipay SDK,
 * app-scheme, WeChat SDK or WeChat H5 launch from the server's reply, and then polls the order
 * status until it is paid or cancelled or the retry limit is reached. Two fields are shared across
 * these calls. payGroupType is set by the pay requests and read later by polling and by paid
 * handling. retryCount is reset on each payer success callback and counts the polls that have
 * fired. A confirmed payment ends in handlePaidResult, which refreshes goods, ad config and user
 * info before telling the view. destroy clears pending main-thread callbacks, and that includes
 * any queued status poll.
 */
package com.elvivan.lib_vip.interfaces.pay

import app.pay.alipay.AlipayPayer
import app.pay.alipay.PayInfo
import android.os.Bundle
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.TimeUtils
import com.google.gson.JsonObject
import com.elvivan.cusrep.dataEncrypt
import com.elvivan.export_module_servicecenter.bean.GoodsListBean
import com.elvivan.lib_common_new.util.SwitchConfigManager
import com.elvivan.lib_login.bean.UserInfoBean
import com.elvivan.lib_login.util.UserInfoManager
import com.elvivan.lib_vip.bean.PayBean
import com.elvivan.lib_vip.utils.CSVIPLocalMMKVUtil
import com.rxjava.rxlife.lifeOnMain
import app.facade.AppServiceFacade
import app.launcher.PayLauncher
import me.charity.core.base.mvp.BasePresenter
import me.charity.third.base.callback.IPayCallback
import app.net.errorCode
import app.net.errorMessage
import app.bean.OrderStatusBean
import org.json.JSONObject
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.toObservableResponse
import toast.ToastUtil
import wechat.WxH5PayHelper
import app.payment.WechatPayRequest as WxPayReq
import wxpay.WxPayer
import java.math.BigDecimal
import java.math.BigInteger
import javax.inject.Inject

/**
 * Presenter created by injection; every network chain is bound to the view's lifecycleOwner with
 * lifeOnMain, so replies arrive on the main thread.
 */
open class BasePayPresenter<V : PayView> @Inject constructor() : BasePresenter<V>(),
    PayPresenter<V> {
    companion object {
        const val STATE_PENDING = 1
        const val STATE_PAID = 2
    }

    /**
     * Number of status polls already run in the current check; scheduleStatusCheck stops once it
     * reaches SwitchConfigManager.aliPaySubscribeRequestCount.
     */
    private var retryCount = 0
    /**
     * Group type of the current order, starting as "member"; only requestPay, requestWechatPay and
     * requestHuaweiPay assign it, and queryOrderStatus and handlePaidResult branch on it.
     */
    private var payGroupType = "member"

    /**
     * 重启状态检查（外部可调用）
     */
    override fun restartStatusCheck(orderNo: String?) {
        // Resetting first gives the caller a full poll budget; otherwise a restart after an
        // exhausted check would fail at once, because scheduleStatusCheck tests the count before
        // scheduling.
        retryCount = 0
        scheduleStatusCheck(orderNo)
    }

    /**
     * 零元支付
     */
    override fun requestZeroPay(
        amount: BigDecimal,
        goodsId: String,
        discountAmount: BigDecimal,
        type: String,
        subType: String,
    ) {
        // The sign is computed over a JSON holding only goodsId, not over the other body fields.
        val job = JsonObject()
        job.addProperty("goodsId", goodsId)
        val data = job.toString()
        val sign = dataEncrypt(data)
        RxHttp.postJson("/open/common/order/zeroOrder").add("saleAmount", amount)
            .add("goodsId", goodsId).add("discountAmount", discountAmount)
            .add("goodsGroupType", type).add("goodsType", subType)
            .add("sign", sign).toObservableResponse<String>().lifeOnMain(view.lifecycleOwner)
            .subscribe({ view.onZeroPaySuccess() }, { e ->
                view.dismissLoading()
                // Only the error path dismisses loading here; on success the view's
                // onZeroPaySuccess handles the rest.
                view.showWarning(e.errorMessage())
            })
    }

    override fun requestRingPay(goodsId: String, goodsType: String, belong: String?) {
        // Ring orders are sent with zero sale and discount amounts and the fixed group "ring";
        // both outcomes dismiss the message shown here.
        view.showMessage("", false)
        RxHttp.postJson("/open/common/order/ringPayOrder")
            .add("saleAmount", 0)
            .add("goodsId", goodsId)
            .add("discountAmount", 0)
            .add("goodsGroupType", "ring")
            .add("goodsType", goodsType)
            .add("belong", belong).toObservableResponse<PayBean>().lifeOnMain(view.lifecycleOwner)
            .subscribe({
                view.dismissLoading()
                view.onOrderCreated(it.orderId)
            }, {
                view.dismissLoading()
                // Failure is reported through the same callback with a null order id, so the view
                // tells the outcomes apart by null.
                view.onOrderCreated(null)
            })
    }

    override fun requestPay(
        amount: BigDecimal,
        goodsId: String,
        discountAmount: BigDecimal,
        type: String,
        subType: String,
        isAutoPay: Boolean,
        couponIds: List<String>?,
        gdNo: String?,
    ) {
        view.showMessage("支付中", false)
        // Set before the request so that polling started by the payer callbacks reads this order's
        // group.
        payGroupType = type
        // couponIds is added only when non-empty; gdNo is always sent as sourceType, even when
        // null.
        RxHttp.postJson(getAliPayOrderUrl()).add("saleAmount", amount)
            .add("goodsId", goodsId).add("discountAmount", discountAmount)
            .add("goodsGroupType", type).add("goodsType", subType)
            .add("sourceType", gdNo).add("paySDKVersion", 300).let { request ->
                if (!couponIds.isNullOrEmpty()) request.add("couponIds", couponIds)
                else request
            }.toObservableResponse<PayBean>().lifeOnMain(view.lifecycleOwner).subscribe({
                // Marks cached user info as stale; only a successful requestUserInfo clears it
                // again.
                CSVIPLocalMMKVUtil.isNeedRefreshUserInfo = true
                view.dismissLoading()
                // onPayLaunched fires before the branch, even if launchAliSdkPay then rejects an
                // empty payDetail.
                view.onPayLaunched()
                // "appSdk" starts the SDK and "appScheme" opens the scheme. Any other type opens
                // the scheme only when isAutoPay holds and amount equals zero. Kotlin == uses
                // BigDecimal.equals, which also compares scale, so 0 matches but 0.00 falls
                // through to the SDK.
                when (it.payAwakeningType) {
                    "appSdk" -> launchAliSdkPay(it)
                    "appScheme" -> view.openAppScheme(it.payDetail, it.orderId)
                    else -> if (isAutoPay && amount == BigDecimal(BigInteger.ZERO)) view.openAppScheme(
                        it.payDetail, it.orderId
                    )
                    else launchAliSdkPay(it)
                }
            }, {
                handlePayError(it)
            })
    }

    private fun requestAdConfig() {
        RxHttp.postJson("/open/common/advertise/config")
            .add("userIdentity", 1)
            .toObservableResponse<JsonObject>().lifeOnMain(view.lifecycleOwner).subscribe {
                // Stores the returned JSON as the ad config; errors have no handler here.
                SwitchConfigManager.saveAdConfigJson(it)
            }
    }

    private fun requestGoodsList() {
        RxHttp.get("/open/common/member/goodsList").toObservableResponseList(GoodsListBean::class.java)
            .subscribe { list ->
                CSVIPLocalMMKVUtil.groupGoodsByMember(null, list)
                // The list is grouped by member and then saved, after the same list has been
                // passed to groupGoodsByMember.
                CSVIPLocalMMKVUtil.setGoodsList(list)
            }
    }

    // 支付完成处理
    private fun handlePaidResult() {
        // Only upgrades refresh the goods list, while the ad config is refreshed after every paid
        // result.
        if (payGroupType == "memberUpgrade") {
            requestGoodsList()
        }
        requestAdConfig()
        // requestUserInfo runs its callback on failure as well, so the view is always notified and
        // isMember becomes true even if the refresh failed.
        requestUserInfo {
            UserInfoManager.isMember = true
            view.dismissLoading()
            if (payGroupType == "memberUpgrade") view.onUpgradeSuccess()
            else view.onPaySuccess()
        }
    }

    // 统一错误处理
    private fun handlePayError(e: Throwable) {
        view.dismissLoading()
        view.showWarning(e.errorMessage())
        view.onPayFailed()
        // Error code 9901 for a non-member triggers a user info refresh with no callback, so the
        // view sees only the warning and onPayFailed.
        if (e.errorCode() == 9901 && !UserInfoManager.isMember) {
            requestUserInfo()
        }
    }

    // 微信H5支付
    private fun launchH5Pay(payDetail: PayBean?) {
        // A missing bean or pay_url ends the flow before any browser page opens.
        if (payDetail?.pay_url.isNullOrEmpty()) {
            view.showWarning("订单信息异常，请稍后再试")
            view.onPayFailed()
            return
        }
        WxH5PayHelper.launch(
            view.getActivity2() as androidx.activity.ComponentActivity, payDetail!!.pay_url!!, object : IPayCallback {
                override fun onFailure(code: Int, message: String?) {
                    // Records a failure event tagged "wechat" before the view is told.
                    payStatus("wechat")
                    view.showWarning(message ?: "支付失败")
                    view.onPayFailed()
                }

                override fun onSuccess(bundle: Bundle?) {
                    retryCount = 0
                    view.showMessage("正在校验订单，请稍后", false)
                    // payDetail cannot be null here because of the early return above.
                    scheduleStatusCheck(payDetail.orderId)
                }

                override fun onCancel() {
                    view.onPayCancelled()
                }

            })
    }

    // 调用支付宝SDK
    private fun launchAliSdkPay(payDetail: PayBean) {
        // An empty payDetail string cannot start the Alipay SDK, so the flow stops with a warning.
        if (payDetail.payDetail.isNullOrEmpty()) {
            view.showWarning("订单信息异常，请稍后再试")
            view.onPayFailed()
            return
        }
        // The SDK runs on ActivityUtils' top activity, not on the view's activity.
        PayLauncher.pay(
            AlipayPayer(), ActivityUtils.getTopActivity(), PayInfo(payDetail.payDetail),
            object : IPayCallback {
                override fun onFailure(code: Int, message: String?) {
                    payStatus("ali")
                    view.showWarning(message ?: "支付失败")
                    view.onPayFailed()
                }

                // SDK success is not taken as payment; it only starts server polling, and the view
                // hears of success once the status query reports paid.
                override fun onSuccess(bundle: Bundle?) {
                    retryCount = 0
                    view.showMessage("正在校验订单，请稍后", false)
                    scheduleStatusCheck(payDetail.orderId)
                }

                override fun onCancel() {
                    view.onPayCancelled()
                }

            })
    }

    // 调用微信SDK
    private fun launchWechatSdkPay(payDetail: PayBean?) {
        // A null bean, for example from a JSON parse that produced nothing, stops the flow before
        // WxPayReq is built.
        if (payDetail == null) {
            view.showWarning("订单信息异常，请稍后再试")
            view.onPayFailed()
            return
        }
        // Every WeChat request field is copied from the parsed bean, with packageVal mapped to
        // packageValue.
        val wx = WxPayReq().apply {
            sign = payDetail.sign
            timestamp = payDetail.timestamp
            partnerId = payDetail.partnerId
            packageValue = payDetail.packageVal
            appId = payDetail.appId
            nonceStr = payDetail.nonceStr
            prepayId = payDetail.prepayId
        }
        PayLauncher.pay(WxPayer, ActivityUtils.getTopActivity(), wx, object : IPayCallback {
            override fun onFailure(code: Int, message: String?) {
                payStatus("wechat")
                view.showWarning(message ?: "支付失败")
                view.onPayFailed()
            }

            override fun onSuccess(bundle: Bundle?) {
                retryCount = 0
                view.showMessage("正在校验订单，请稍后", false)
                scheduleStatusCheck(payDetail.orderId)
            }

        })
    }

    // 统一处理支付宝和微信支付
    private fun dispatchPayByType(type: String, payDetail: PayBean, realPrice: BigDecimal) {
        // Only "ali" and "wechat" are handled; requestGoodsDetailAndPay produces only these two
        // values.
        if (type == "ali") {
            requestMainPayOrder(payDetail, realPrice)
        } else if (type == "wechat") {
            requestWeChatPayOrder(payDetail)
        }
    }

    // 微信支付订单处理
    private fun requestWeChatPayOrder(bean: PayBean) {
        CSVIPLocalMMKVUtil.isNeedRefreshUserInfo = true
        view.dismissLoading()
        try {
            // payDetail holds the WeChat fields as a JSON string; orderId is copied from the outer
            // bean so that polling queries the created order.
            val ali = GsonUtils.fromJson(bean.payDetail, PayBean::class.java)
            ali.orderId = bean.orderId
            launchWechatSdkPay(ali)
        } catch (e: Exception) {
            // A parse failure reports onPayFailed without any warning text.
            view.onPayFailed()
            e.printStackTrace()
        }
    }

    // 支付宝订单处理
    private fun requestMainPayOrder(bean: PayBean, realPrice: BigDecimal) {
        CSVIPLocalMMKVUtil.isNeedRefreshUserInfo = true
        view.dismissLoading()
        // Same choice as in requestPay but with no isAutoPay flag: a realPrice equal to unscaled
        // zero alone selects the app scheme.
        when (bean.payAwakeningType) {
            "appSdk" -> launchAliSdkPay(bean)
            "appScheme" -> view.openAppScheme(bean.payDetail, bean.orderId)
            else -> if (BigDecimal(BigInteger.ZERO) == realPrice) {
                view.openAppScheme(bean.payDetail, bean.orderId)
            } else launchAliSdkPay(bean)
        }
    }

    override fun requestWechatPay(
        amount: BigDecimal,
        goodsId: String,
        discountAmount: BigDecimal,
        type: String,
        subType: String,
        isAutoPay: Boolean,
        couponIds: List<String>?,
        gdNo: String?,
    ) {
        view.showMessage("支付中", false)
        payGroupType = type
        // Unlike the Alipay and Huawei bodies, this one sends no paySDKVersion.
        RxHttp.postJson(getWechatPayOrderUrl()).add("saleAmount", amount)
            .add("goodsId", goodsId).add("discountAmount", discountAmount)
            .add("goodsGroupType", type).add("goodsType", subType)
            .add("sourceType", gdNo).let { request ->
                if (!couponIds.isNullOrEmpty()) request.add("couponIds", couponIds)
                else request
            }.toObservableResponse<PayBean>().lifeOnMain(view.lifecycleOwner).subscribe({
                CSVIPLocalMMKVUtil.isNeedRefreshUserInfo = true
                view.dismissLoading()
                try {
                    view.onPayLaunched()
                    val ali = GsonUtils.fromJson(it.payDetail, PayBean::class.java)
                    ali.orderId = it.orderId
                    // "appInBrowser" opens the H5 page; any other type uses the WeChat SDK with
                    // the parsed bean.
                    when (it.payAwakeningType) {
                        "appInBrowser" -> launchH5Pay(ali)
                        else -> launchWechatSdkPay(ali)
                    }
                } catch (e: Exception) {
                    // Parse errors show a warning only; loading was already dismissed above.
                    view.showWarning("数据异常")
                    e.printStackTrace()
                }
            }, {
                handlePayError(it)
            })
    }

    // 订单状态查询
    private fun queryOrderStatus(orderNo: String?) {
        // A null orderNo is concatenated as the text "null".
        RxHttp.get("/open/common/order/get/status/" + orderNo)
            .toObservableResponse<OrderStatusBean>().lifeOnMain(view.lifecycleOwner).subscribe({
                // "integral" orders wait for the recharge state, while all other groups wait for
                // the pay state; "notReceived" and "unpaid" schedule another poll.
                when (payGroupType) {
                    "integral" -> when (it.getRecharge()) {
                        "notReceived" -> scheduleStatusCheck(orderNo)
                        "received" -> {
                            view.dismissLoading()
                            view.onPaySuccess()
                        }
                    }
                    else -> when (it.getPay()) {
                        "unpaid" -> scheduleStatusCheck(orderNo)
                        "canceled" -> {
                            view.dismissLoading()
                            view.showWarning("支付已取消")
                            view.onPayCancelled()
                        }
                        "paid" -> handlePaidResult()
                    }
                }
            }, {
                // A failed query counts as not yet paid and schedules another poll, which uses up
                // one retry.
                scheduleStatusCheck(orderNo)
            })
    }

    /**
     * Loads the goods with coupon data, picks a pay type, and then either hands off to
     * AppServiceFacade or goes straight to the wheel execute order.
     */
    override fun requestGoodsDetailAndPay(recordId: String, goodsId: String, goodsType: String, sourceType: String?) {
        view.showLoading("")
        RxHttp.get("/open/common/member/goodsDetail")
            .add("id", goodsId).add("type", goodsType).add("couponFlag", "1")
            .toObservableResponse<GoodsListBean>().lifeOnMain(view.lifecycleOwner).subscribe({ realData ->
                    val payTypes = realData.payType?.split(",")
                    // "wechat,ali" gives "ali" because ali is tested first, "wechat" gives
                    // "wechat", and a null payType gives "ali". An empty string splits to [""],
                    // which is not empty, so it also falls to "ali".
                    val payType = when {
                        payTypes.isNullOrEmpty() -> "ali"
                        payTypes.contains("ali") -> "ali"
                        payTypes.contains("wechat") -> "wechat"
                        else -> "ali"
                    }
                    val goods = realData
                    // If the facade reports it took over, loading is dismissed and the flow
                    // continues only when its callback passes true; otherwise the wheel order is
                    // placed at once.
                    val used = AppServiceFacade.buyByGoodsListBean2(view.getActivity2(), goods) { ok ->
                        if (ok) requestWheelExecute(recordId, goods, payType, sourceType)
                    }
                    if (used) {
                        view.dismissLoading()
                    } else {
                        requestWheelExecute(recordId, goods, payType, sourceType)
                    }
                }, { e ->
                    view.dismissLoading()
                    view.showWarning(e.errorMessage())
                    view.onPayFailed()
                })
    }

    private fun requestWheelExecute(recordId: String, realData: GoodsListBean, payType: String, sourceType: String?) {
        // Category "5" maps to "memberUpgrade" and every other value maps to "member".
        val type = if (realData.category == "5") "memberUpgrade" else "member"
        // The wheel order carries payType, and its reply is routed to the Alipay or WeChat launch
        // by that same value; payGroupType is not set on this path.
        RxHttp.postJson("/marketing/v1/wheel/execute").add("recordId", recordId)
            .add("saleAmount", realData.realPrice).add("goodsId", realData.id)
            .add("discountAmount", realData.discountAmount).add("goodsGroupType", type)
            .add("goodsType", realData.goodsType).add("sourceType", sourceType)
            .add("payType", payType).add("paySDKVersion", 300).let { request ->
                if (!realData.couponIds.isNullOrEmpty()) request.add("couponIds", realData.couponIds)
                else request
            }.toObservableResponse<PayBean>().lifeOnMain(view.lifecycleOwner).subscribe({
                // 执行支付
                dispatchPayByType(payType, it, realData.realPrice)
            }, { e ->
                handlePayError(e)
            })
    }

    /**
     * onComplete runs on both success and error; the stale flag is cleared only on success.
     */
    private fun requestUserInfo(onComplete: (() -> Unit)? = null) {
        RxHttp.get("/open/common/user/getUserInfo").toObservableResponse<UserInfoBean>()
            .lifeOnMain(view.lifecycleOwner).subscribe({
                CSVIPLocalMMKVUtil.isNeedRefreshUserInfo = false
                UserInfoManager.saveUserInfo(it)
                onComplete?.invoke()
            }, {
                onComplete?.invoke()
            })
    }

    /**
     * Fire-and-forget event record: it sends eventId "11", the pay type and the current time
     * formatted by TimeUtils.getString, and ignores the reply.
     */
    override fun payStatus(payType: String) {
        RxHttp.postJson("/open/common/alarm/event/record")
            .add("eventId", "11").add("payType", payType)
            .add("eventDate", TimeUtils.getString(System.currentTimeMillis(), 8, 1))
            .toObservableResponse<String>().lifeOnMain(view.lifecycleOwner).subscribe()
    }

    override fun requestHuaweiPay(
        huaweiProductId: String,
        huaweiGoodsType: Int,
        amount: BigDecimal,
        goodsId: String,
        discountAmount: BigDecimal,
        type: String,
        subType: String,
        couponIds: List<String>?,
        gdNo: String?,
    ) {
        view.showMessage("支付中", false)
        // Both checks run before payGroupType is set, so a rejected call leaves the previous group
        // in place.
        if (huaweiProductId.isEmpty()) {
            view.dismissLoading()
            view.showWarning("商品ID不能为空")
            return
        }
        if (huaweiGoodsType == -1) {
            view.dismissLoading()
            view.showWarning("商品类型错误")
            return
        }
        payGroupType = type
        RxHttp.postJson("/open/common/order/huaweiPayOrder").add("saleAmount", amount)
            .add("goodsId", goodsId).add("discountAmount", discountAmount)
            .add("goodsGroupType", type).add("goodsType", subType)
            .add("sourceType", gdNo).add("paySDKVersion", 300).let { request ->
                if (!couponIds.isNullOrEmpty()) request.add("couponIds", couponIds)
                else request
            }.toObservableResponse<PayBean>().lifeOnMain(view.lifecycleOwner).subscribe({
                CSVIPLocalMMKVUtil.isNeedRefreshUserInfo = true
                view.dismissLoading()
                view.onPayLaunched()
                // Once the order exists, control passes to launchWheelExecute, which starts no
                // payer.
                launchWheelExecute(it, huaweiProductId, huaweiGoodsType)
            }, {
                handlePayError(it)
            })

    }

    // 华为支付暂不支持，仅提示
    private fun launchWheelExecute(payDetail: PayBean, huaweiProductId: String, huaweiGoodsType: Int) {
        // Ends the Huawei flow with a warning; nothing is launched and no status poll is
        // scheduled.
        view.dismissLoading()
        view.showWarning("不支持改支付方式")
    }

    /**
     * 谷歌验证
     */
    fun verifyGooglePurchase(googleCode: String?, googleData: String?) {
        // Fields come from optString, which returns an empty string for any missing key; success
        // goes to handlePaidResult with the current payGroupType.
        val json = JSONObject(googleData)
        RxHttp.postJson("/open/common/unified/verify").add("orderId", googleCode)
            .add("purchaseToken", json.optString("purchaseToken"))
            .add("subscriptionId", json.optString("subscriptionId"))
            .add("externalProductId", json.optString("productId"))
            .add("developerPayload", json.optString("developerPayload"))
            .toObservableResponse<String>().lifeOnMain(view.lifecycleOwner).subscribe({
                handlePaidResult()
            }, {
                view.showWarning(it.errorMessage())
                view.onPayFailed()
            })
    }

    /**
     * Same detail request as requestGoodsDetailAndPay, but with type fixed to "1" and the pay type
     * supplied by the caller.
     */
    override fun requestPayByGoods(
        goodsId: String, payType: String, sourceType: String?,
    ) {
        view.showLoading("")
        RxHttp.get("/open/common/member/goodsDetail")
            .add("id", goodsId).add("type", "1").add("couponFlag", "1")
            .toObservableResponse<GoodsListBean>().lifeOnMain(view.lifecycleOwner).subscribe({ goodsData ->
                val used = AppServiceFacade.buyByGoodsListBean2(view.getActivity2(), goodsData) { ok ->
                    if (ok) dispatchGoodsPay(goodsData, payType, sourceType)
                }
                if (used) {
                    view.dismissLoading()
                } else {
                    dispatchGoodsPay(goodsData, payType, sourceType)
                }
            }, {
                view.dismissLoading()
                view.showWarning(it.errorMessage())
            })
    }

    private fun dispatchGoodsPay(goodsData: GoodsListBean, payType: String, sourceType: String?) {
        // Maps the goods onto the matching request. Alipay passes isSubscribe as isAutoPay, WeChat
        // always passes false, and Huawei turns a null osProduct into an empty string, which
        // requestHuaweiPay rejects.
        val type = if (goodsData.category == "5") "memberUpgrade" else "member"
        when (payType) {
            "ali" -> {
                requestPay(
                    goodsData.realPrice, goodsData.id, goodsData.discountAmount, type,
                    goodsData.gType, goodsData.isSubscribe, goodsData.couponIds, sourceType,
                )
            }
            "wechat" -> {
                requestWechatPay(
                    goodsData.realPrice, goodsData.id, goodsData.discountAmount, type,
                    goodsData.gType, false, goodsData.couponIds, sourceType,
                )
            }
            "huawei" -> {
                requestHuaweiPay(
                    goodsData.osProduct ?: "", goodsData.huaweiGoodsType,
                    goodsData.realPrice, goodsData.id, goodsData.discountAmount, type,
                    goodsData.gType, goodsData.couponIds, sourceType,
                )
            }
            else -> {
                // Unknown pay types only show a toast, with no view callback.
                ToastUtil.show("支付方式不支持")
            }
        }
    }

    private fun scheduleStatusCheck(orderNo: String?) {
        // With a count of 5 and an interval of 3, up to 5 queries run, each 3 s after the previous
        // reply, before onPayFailed.
        if (retryCount >= SwitchConfigManager.aliPaySubscribeRequestCount) {
            view.dismissLoading()
            view.onPayFailed()
            return
        }
        ThreadUtils.runOnUiThreadDelayed({
            // The count rises when the poll actually fires, so polls cleared by destroy are not
            // counted.
            retryCount++
            queryOrderStatus(orderNo)
        }, SwitchConfigManager
            .aliPaySubscribeRequestInterval.toLong() * 1000)
    }

    override fun destroy() {
        // Clears every callback and message on the main handler, pending status polls included, so
        // none runs after the presenter is destroyed.
        ThreadUtils.getMainHandler().removeCallbacksAndMessages(null)
    }

    /**
     * Fixed Alipay order path used by requestPay.
     */
    private fun getAliPayOrderUrl(): String {
        return "/open/common/order/aliPayOrder"
    }

    /**
     * Fixed WeChat order path used by requestWechatPay.
     */
    private fun getWechatPayOrderUrl(): String {
        return "/open/common/order/wechatPayOrder"
    }
}
