package app.vip.presenter

import app.net.errorMessage
import app.vip.bean.PriceRule
import app.vip.contract.VipCenterContract
import com.elvivan.export_module_servicecenter.bean.GoodsListBean
import com.elvivan.lib_vip.bean.RulePopWindowInfoBean
import com.rxjava.rxlife.lifeOnMain
import rxhttp.wrapper.param.RxHttp
import me.charity.core.base.mvp.BasePresenter
import javax.inject.Inject
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

/**
 * 会员中心Presenter
 */
@OptIn(ExperimentalStdlibApi::class)
class VipCenterPresenter @Inject constructor() :
    BasePresenter<VipCenterContract.View>(), VipCenterContract.Presenter {
    override fun loadGoodsList() {
        // There is no loader here. A failure goes to showWarning with the error's message.
        RxHttp.get("/open/common/member/goodsList").toObservableResponseList(GoodsListBean::class.java)
            .lifeOnMain(view.getLifecycleOwner()).subscribe({
                view.showGoodsList(it)
            }, {
                view.showWarning(it.errorMessage())
            })
    }

    override fun loadGoodsDetail(goodsId: String, type: String, showLoading: Boolean) {
        // The loader is shown only when showLoading is true, and this method dismisses it only on
        // error.
        if (showLoading) {
            view.showLoading("")
        }
        RxHttp.get("/open/common/member/goodsDetail")
            .addQuery("id", goodsId)
            .addQuery("type", "1")
            .toObservableResponse(typeOf<GoodsListBean>().javaType)
            .lifeOnMain(view.getLifecycleOwner())
            .subscribe({
                view.showGoodsDetail(it, type)
            }, {
                if (showLoading) {
                    view.dismissLoading()
                }
                view.showGoodsDetail(null, type)

            })
    }

    override fun loadCompliance(payType: String, goodsId: String, type: String) {
        RxHttp.get("/open/common/member/getCompliance").addQuery("payType", payType).addQuery("id", goodsId)
            .addQuery("type", type).toObservableResponse(typeOf<PriceRule>().javaType)
            .lifeOnMain(view.getLifecycleOwner())
            .subscribe({
                // The request values are copied onto the result before showCompliance. On failure
                // it gets null.
                it.setGoodsId(goodsId)
                it.setType(type)
                it.setPayType(payType)
                view.showCompliance(it)
            }, {
                view.showCompliance(null)
            })
    }

    override fun loadRulePopWindow(goodsId: String, type: String) {
        // The loader is dismissed on both paths before showRulePopWindow gets the result or null.
        view.showLoading("")
        RxHttp.postJson("/open/common/member/formatCompliance").add("id", goodsId).add("type", type)
            .toObservableResponse(typeOf<RulePopWindowInfoBean>().javaType)
            .lifeOnMain(view.getLifecycleOwner())
            .subscribe({
                view.dismissLoading()
                view.showRulePopWindow(it)
            }, {
                view.dismissLoading()
                view.showRulePopWindow(null)
            })
    }
}
