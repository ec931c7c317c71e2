package app.vip.contract

import app.vip.bean.PriceRule
import app.vip.pay.CoverImageBean
import app.vip.pay.TextContentBean
import com.elvivan.export_module_servicecenter.bean.GoodsListBean
import com.elvivan.lib_common_new.bean.ReloadingBean
import com.elvivan.lib_vip.bean.RulePopWindowInfoBean
import me.charity.core.base.mvp.MvpView

/**
 * The VIP centre's contract: the goods list, a goods item's detail, its price rule and its
 * agreement popup texts from the server, and the centre page's carousels and video. A view takes
 * only the results it shows.
 */
interface VipCenterContract {
    interface View : MvpView {
        fun showGoodsList(list: List<GoodsListBean>) {}

        fun showGoodsDetail(goods: GoodsListBean?, type: String) {}

        fun showCompliance(rule: PriceRule?) {}

        fun showRulePopWindow(bean: RulePopWindowInfoBean?) {}

        fun initCarousel(carouselTextImageBeanList: List<CoverImageBean>) {}

        fun initCarouselText(carouselTextBeanList: List<TextContentBean>) {}

        fun initBannerVideo(bean: ReloadingBean?) {}
    }

    interface Presenter {
        fun loadGoodsList()

        fun loadGoodsDetail(goodsId: String, type: String, showLoading: Boolean)

        fun loadCompliance(payType: String, goodsId: String, type: String)

        fun loadRulePopWindow(goodsId: String, type: String)

        fun requestPageData()

        fun requestCarouselData()

        fun requestVideoData()
    }
}
