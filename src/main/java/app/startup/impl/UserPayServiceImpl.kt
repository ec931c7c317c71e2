package app.startup.impl

import android.app.Activity
import app.startup.GoodsPaymentService
import com.elvivan.export_module_servicecenter.bean.GoodsListBean
import com.google.gson.JsonObject
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.toObservableResponse
import java.math.BigDecimal

/**
 * The goods payment service (route /servicecenter/UserPayServiceImpl): goods come from the
 * server's goods list; a payment creates the server's order, which stays unpaid until a wallet
 * app pays it, so the callback answers false here. Nothing here marks an order paid.
 */
class UserPayServiceImpl : GoodsPaymentService {
    private val known = HashSet<String>()

    private fun order(activity: Activity, goodsId: String?, amount: BigDecimal?, payChannel: String?, callback: ((Boolean) -> Unit)?) {
        val path = if (payChannel == "alipay") "/open/common/order/aliPayOrder" else "/open/common/order/wechatPayOrder"
        RxHttp.postJson(path).add("goodsId", goodsId).add("saleAmount", amount?.toPlainString())
            .toObservableResponse<JsonObject>().observeOn(AndroidSchedulers.mainThread())
            .subscribe({ callback?.invoke(it.get("payStatus")?.asInt == 1) }, { callback?.invoke(false) })
    }

    override fun startRechargePay(activity: Activity, missingAmount: BigDecimal, payType: Long, payChannel: String, callback: ((Boolean) -> Unit)?) =
        order(activity, null, missingAmount, payChannel, callback)

    /** The goods' ids as strings. */
    override fun filterGoodsList(pricesList: List<GoodsListBean>?): List<String>? = pricesList?.map { it.id.toString() }

    /** Whether the server still offers the goods; answers at once from the goods seen before. */
    override fun isGoodsAvailable(activity: Activity, goodsListBean: GoodsListBean, callback: ((Boolean) -> Unit)?): Boolean {
        RxHttp.get("/open/common/member/goodsDetail").addQuery("id", goodsListBean.id).toObservableResponse<JsonObject>()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ known.add(goodsListBean.id); callback?.invoke(true) }, { known.remove(goodsListBean.id); callback?.invoke(false) })
        return goodsListBean.id in known
    }

    /** Starts buying the goods; true when a payment was started. */
    override fun canPurchaseGoods(activity: Activity, goodsListBean: GoodsListBean, callback: ((Boolean) -> Unit)?): Boolean {
        order(activity, goodsListBean.id, null, "wechat", callback)
        return true
    }

    override fun showRechargeDialog(activity: Activity, id: Long, token: String, payChannel: String?, callback: ((Boolean) -> Unit)?) =
        order(activity, id.toString(), null, payChannel, callback)
}
