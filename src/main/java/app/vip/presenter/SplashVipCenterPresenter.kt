package app.vip.presenter

import app.vip.bean.PriceRule
import app.vip.contract.SplashVipCenterContract
import com.elvivan.export_module_servicecenter.bean.GoodsListBean
import com.elvivan.lib_vip.bean.RulePopWindowInfoBean
import com.rxjava.rxlife.lifeOnMain
import rentarex.e_2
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
        // This method neither shows nor dismisses a loader. It only passes showLoading on to
        // showGoodsDetail, with null on failure.
        e_2.b0("/open/common/member/goodsDetail")
            .e1("id", goodsId)
            .e1("type", goodsType)
            .s(typeOf<GoodsListBean>().javaType)
            .lifeOnMain(view.getLifecycleOwner())
            .subscribe({
                view.showGoodsDetail(it, showLoading)
            }, {
                view.showGoodsDetail(null, showLoading)
            })
    }

    override fun loadCompliance(payType: String, goodsId: String, type: String) {
        e_2.b0("/open/common/member/getCompliance")
            .e1("payType", payType)
            .e1("id", goodsId)
            .e1("type", type)
            .s(typeOf<PriceRule>().javaType)
            .lifeOnMain(view.getLifecycleOwner())
            .subscribe({
                // The request values are copied onto the result, so showCompliance gets the goods
                // id, pay type and type with it. On failure it gets null instead.
                it.setGoodsId(goodsId)
                it.setPayType(payType)
                it.setType(type)
                view.showCompliance(it)
            }, {
                view.showCompliance(null)
            })
    }

    override fun loadRulePopWindow(goodsId: String, type: String) {
        // The loader is shown before the request and dismissed on both success and error, before
        // showRulePopWindow runs.
        view.showLoading("")
        e_2.t0("/open/common/member/formatCompliance")
            .f1("id", goodsId)
            .f1("type", type)
            .s(typeOf<RulePopWindowInfoBean>().javaType)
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
