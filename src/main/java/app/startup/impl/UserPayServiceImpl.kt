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
 * server's goods list; its payments run through the VIP module's pay engine, whose callback
 * answers true only when the server reports the order paid. Nothing here marks an order paid.
 */
class UserPayServiceImpl : GoodsPaymentService {
    private val known = HashSet<String>()

    /** A points recharge of missingAmount for the item payType names, paid through payChannel ("wechat" or Alipay). */
    override fun startRechargePay(activity: Activity, missingAmount: BigDecimal, payType: Long, payChannel: String, callback: ((Boolean) -> Unit)?) {
        val pay = EnginePay(activity) { paid, _ -> callback?.invoke(paid) }.presenter
        if (payChannel == "wechat") pay.requestWechatPay(missingAmount, payType.toString(), BigDecimal.ZERO, "integral", "0", false, null, null)
        else pay.requestPay(missingAmount, payType.toString(), BigDecimal.ZERO, "integral", "0", false, null, null)
    }

    /** The goods' ids as strings. */
    override fun filterGoodsList(pricesList: List<GoodsListBean>?): List<String>? = pricesList?.map { it.id.toString() }

    /** Whether the server still offers the goods; answers at once from the goods seen before. */
    override fun isGoodsAvailable(activity: Activity, goodsListBean: GoodsListBean, callback: ((Boolean) -> Unit)?): Boolean {
        RxHttp.get("/open/common/member/goodsDetail").addQuery("id", goodsListBean.id).toObservableResponse<JsonObject>()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ known.add(goodsListBean.id); callback?.invoke(true) }, { known.remove(goodsListBean.id); callback?.invoke(false) })
        return goodsListBean.id in known
    }

    /** Whether this service takes the purchase over: never, the page's own pay engine buys the goods. */
    override fun canPurchaseGoods(activity: Activity, goodsListBean: GoodsListBean, callback: ((Boolean) -> Unit)?): Boolean = false

    /** Buys the goods id names with pay type token ("ali", "wechat") from source payChannel. */
    override fun showRechargeDialog(activity: Activity, id: Long, token: String, payChannel: String?, callback: ((Boolean) -> Unit)?) =
        EnginePay(activity) { paid, _ -> callback?.invoke(paid) }.presenter.requestPayByGoods(id.toString(), token, payChannel)
}
