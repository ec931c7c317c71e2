/*
 * Fetches the current user and a goods detail for the experience-member screen. Each result, or
 * null on failure, goes to the view. Both requests are tied to the view's lifecycle owner through
 * lifeOnMain.
 */
package app.vip.presenter

import app.vip.contract.ExperienceVipContract
import com.elvivan.export_module_servicecenter.bean.GoodsListBean
import com.elvivan.lib_login.bean.UserInfoBean
import com.elvivan.lib_login.util.UserInfoManager
import com.elvivan.lib_vip.interfaces.pay.BasePayPresenter
import com.rxjava.rxlife.lifeOnMain
import rxhttp.wrapper.param.RxHttp
import javax.inject.Inject
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

/**
 * 体验会员Presenter
 */
@OptIn(ExperimentalStdlibApi::class)
class ExperienceVipPresenter @Inject constructor() :
    BasePayPresenter<ExperienceVipContract.View>(), ExperienceVipContract.Presenter {

    override fun loadUserInfo() {
        RxHttp.get("/open/common/user/getUserInfo")
            .toObservableResponse<UserInfoBean>(typeOf<UserInfoBean>().javaType).lifeOnMain(view.getLifecycleOwner())
            .subscribe({
                // The user is stored through UserInfoManager before the view is updated. A failed
                // request stores nothing and shows null.
                UserInfoManager.saveUserInfo(it)
                view.showUserInfo(it)
            }, {
                view.showUserInfo(null)
            })
    }

    override fun loadGoodsDetail(goodsId: String, showLoading: Boolean) {
        if (showLoading) {
            view.showLoading("")
        }
        // The type query is always "1", whichever goods id is requested.
        RxHttp.get("/open/common/member/goodsDetail")
            .addQuery("id", goodsId)
            .addQuery("type", "1")
            .toObservableResponse<GoodsListBean>(typeOf<GoodsListBean>().javaType)
            .lifeOnMain(view.getLifecycleOwner())
            .subscribe({
                // On success the presenter does not dismiss loading. It only forwards showLoading
                // to showGoodsDetail; dismissLoading is called here only on error.
                view.showGoodsDetail(it, showLoading)
            }, {
                if (showLoading) {
                    view.dismissLoading()
                }
                view.showGoodsDetail(null, showLoading)
            })
    }
}
