/*
 * Serves the splash-page member centre with three requests: a goods detail, a compliance price
 * rule for a pay type, and the rule pop-up content. Each result, or null on failure, goes to the
 * matching view method and is tied to the view's lifecycle owner by lifeOnMain. Only the pop-up
 * request shows and dismisses a loading indicator itself.
 */
package app.vip.presenter

import app.vip.bean.PriceRule
import app.vip.contract.SplashVipCenterContract
import com.elvivan.export_module_servicecenter.bean.GoodsListBean
import com.elvivan.lib_vip.bean.RulePopWindowInfoBean
import com.rxjava.rxlife.lifeOnMain
import rxhttp.wrapper.param.RxHttp
import me.charity.core.base.mvp.BasePresenter
import javax.inject.Inject
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

/**
 * 欢迎页会员中心 Presenter
 */
@OptIn(ExperimentalStdlibApi::class)
class SplashVipCenterPresenter @Inject constructor() :
    BasePresenter<SplashVipCenterContract.View>(),
    SplashVipCenterContract.Presenter {

    override fun loadGoodsDetail(
        goodsId: String,
        goodsType: String,
        showLoading: Boolean
    ) {
        // showLoading is only forwarded to showGoodsDetail and never acted on here. goodsType is
        // sent as the type query, unlike the fixed "1" in ExperienceVipPresenter.
        RxHttp.get("/open/common/member/goodsDetail")
            .addQuery("id", goodsId)
            .addQuery("type", goodsType)
            .toObservableResponse<GoodsListBean>(typeOf<GoodsListBean>().javaType)
            .lifeOnMain(view.getLifecycleOwner())
            .subscribe({
                view.showGoodsDetail(it, showLoading)
            }, {
                view.showGoodsDetail(null, showLoading)
            })
    }

    override fun loadCompliance(payType: String, goodsId: String, type: String) {
        RxHttp.get("/open/common/member/getCompliance")
            .addQuery("payType", payType)
            .addQuery("id", goodsId)
            .addQuery("type", type)
            .toObservableResponse<PriceRule>(typeOf<PriceRule>().javaType)
            .lifeOnMain(view.getLifecycleOwner())
            .subscribe({
                // The PriceRule is stamped with the parameters it was requested with before
                // showCompliance receives it.
                it.setGoodsId(goodsId)
                it.setPayType(payType)
                it.setType(type)
                view.showCompliance(it)
            }, {
                view.showCompliance(null)
            })
    }

    override fun loadRulePopWindow(goodsId: String, type: String) {
        view.showLoading("")
        // These values are sent as a JSON POST body, whereas the two requests above use GET query
        // parameters.
        RxHttp.postJson("/open/common/member/formatCompliance")
            .add("id", goodsId)
            .add("type", type)
            .toObservableResponse<RulePopWindowInfoBean>(typeOf<RulePopWindowInfoBean>().javaType)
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
