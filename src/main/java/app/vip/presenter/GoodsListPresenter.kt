/*
 * Loads the member goods list behind a loading indicator that is dismissed on both outcomes. A
 * failure reaches the view as a warning built from errorMessage.
 */
package app.vip.presenter

import app.net.errorMessage
import app.vip.contract.GoodsListContract
import com.elvivan.export_module_servicecenter.bean.GoodsListBean
import com.rxjava.rxlife.lifeOnMain
import rxhttp.wrapper.param.RxHttp
import me.charity.core.base.mvp.BasePresenter
import javax.inject.Inject

class GoodsListPresenter @Inject constructor() :
    BasePresenter<GoodsListContract.View>(), GoodsListContract.Presenter {

    override fun loadGoodsList() {
        view.showLoading("请稍后")
        // The body is parsed as a list of GoodsListBean.
        RxHttp.get("/open/common/member/goodsList").toObservableResponseList(GoodsListBean::class.java)
            .lifeOnMain(view.getLifecycleOwner()).subscribe({
                view.dismissLoading()
                view.showGoodsList(it)
            }, {
                view.dismissLoading()
                view.showWarning(it.errorMessage())
            })
    }
}
