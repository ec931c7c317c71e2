package app.vip.contract

import com.elvivan.export_module_servicecenter.bean.GoodsListBean
import com.elvivan.lib_login.bean.UserInfoBean
import com.elvivan.lib_vip.interfaces.pay.PayView

/**
 * The free-trial page's contract: the trial goods item, the zero-price order (through PayView) and
 * the user info read afterwards. The page's other pay hooks do nothing unless it overrides them.
 */
interface ExperienceVipContract {
    interface View : PayView {
        fun showGoodsDetail(goods: GoodsListBean?, isVisible: Boolean)

        fun showUserInfo(bean: UserInfoBean?)

        fun onPayStarted() {}

        fun onPayVerifying() {}

        fun onPayError(str: String?, msg: String?) {}

        fun onPayDialogShown() {}

        fun onPayDialogHidden() {}

        fun onEmptyEvent() {}
    }

    interface Presenter {
        fun loadUserInfo()

        fun loadGoodsDetail(goodsId: String, showLoading: Boolean)
    }
}
