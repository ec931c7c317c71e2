package app.vip.contract

import app.vip.bean.PriceRule
import com.elvivan.export_module_servicecenter.bean.GoodsListBean
import com.elvivan.lib_vip.bean.RulePopWindowInfoBean
import me.charity.core.base.mvp.MvpView

/** The splash VIP page's contract: its one goods item, that item's price rule and agreement popup texts. */
interface SplashVipCenterContract {
    interface View : MvpView {
        fun showGoodsDetail(goods: GoodsListBean?, showLoading: Boolean) {}

        fun showCompliance(rule: PriceRule?) {}

        fun showRulePopWindow(bean: RulePopWindowInfoBean?) {}
    }

    interface Presenter {
        fun loadGoodsDetail(goodsId: String, goodsType: String, showLoading: Boolean)

        fun loadCompliance(payType: String, goodsId: String, type: String)

        fun loadRulePopWindow(goodsId: String, type: String)
    }
}
