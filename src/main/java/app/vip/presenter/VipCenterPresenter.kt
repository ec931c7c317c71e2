/*
 * Drives the member centre page: the goods list, a goods detail, the compliance price rule, the
 * rule pop-up, the banner carousel and the banner video. Network results are tied to the view's
 * lifecycle owner through lifeOnMain. Most failures reach the view as null, but a goods-list
 * failure becomes a warning and a carousel failure is ignored. requestPageData reuses
 * loadGoodsList, and the video data comes from SwitchConfigManager without any request.
 */
package app.vip.presenter

import app.net.errorMessage
import app.vip.bean.PriceRule
import app.vip.contract.VipCenterContract
import app.vip.pay.CoverImageBean
import app.vip.pay.TextContentBean
import com.elvivan.lib_common_new.bean.ReloadingBean
import com.elvivan.lib_common_new.util.SwitchConfigManager
import com.elvivan.module.common.bean.SceneMaterialBean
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
        // Unlike GoodsListPresenter, this request shows no loading indicator.
        RxHttp.get("/open/common/member/goodsList").toObservableResponseList(GoodsListBean::class.java)
            .lifeOnMain(view.getLifecycleOwner()).subscribe({
                view.showGoodsList(it)
            }, {
                view.showWarning(it.errorMessage())
            })
    }

    /**
     * The type parameter is not sent to the server, because the query always uses "1". It is only
     * handed back to showGoodsDetail, and loading is dismissed here only on error.
     */
    override fun loadGoodsDetail(goodsId: String, type: String, showLoading: Boolean) {
        if (showLoading) {
            view.showLoading("")
        }
        RxHttp.get("/open/common/member/goodsDetail")
            .addQuery("id", goodsId)
            .addQuery("type", "1")
            .toObservableResponse<GoodsListBean>(typeOf<GoodsListBean>().javaType)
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
            .addQuery("type", type).toObservableResponse<PriceRule>(typeOf<PriceRule>().javaType)
            .lifeOnMain(view.getLifecycleOwner())
            .subscribe({
                // The rule is stamped with goodsId, type and payType before showCompliance, so it
                // carries the selection it was fetched for.
                it.setGoodsId(goodsId)
                it.setType(type)
                it.setPayType(payType)
                view.showCompliance(it)
            }, {
                view.showCompliance(null)
            })
    }

    override fun loadRulePopWindow(goodsId: String, type: String) {
        view.showLoading("")
        RxHttp.postJson("/open/common/member/formatCompliance").add("id", goodsId).add("type", type)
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

    /** The page's goods list, as loadGoodsList. */
    override fun requestPageData() = loadGoodsList()

    /** The carousels show the materials of the member centre's banner scene: their pictures and titles. */
    override fun requestCarouselData() {
        // The sceneId is fixed. A failure is swallowed by the empty error callback, so neither
        // carousel method is called.
        RxHttp.get("/open/common/scene/material/list").add("sceneId", "1056")
            .toObservableResponseList(SceneMaterialBean::class.java)
            .lifeOnMain(view.getLifecycleOwner()).subscribe({ list ->
                view.initCarousel(list.mapNotNull { it.displayImage?.let(::CoverImageBean) })
                // Images and titles are filtered separately, so the two lists can differ in
                // length. For materials (img1, t1), (img2, null) and (img3, t3), the view gets
                // three images but only two texts.
                view.initCarouselText(list.mapNotNull { it.title?.let(::TextContentBean) })
            }, {})
    }

    /** The video and its cover come with the app's remote config; without a video there is none. */
    override fun requestVideoData() {
        val url = SwitchConfigManager.vipCenterVideoUrl
        // A null or empty video URL sends null to initBannerVideo. Otherwise the cover URL is
        // passed along unchecked.
        view.initBannerVideo(if (url.isNullOrEmpty()) null else ReloadingBean(materialUrl = url, coverImage = SwitchConfigManager.vipCenterCoverUrl))
    }
}
