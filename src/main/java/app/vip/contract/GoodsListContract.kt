package app.vip.contract

import com.elvivan.export_module_servicecenter.bean.GoodsListBean
import me.charity.core.base.mvp.MvpView

/** The goods list the H5 cashier hands its page. */
interface GoodsListContract {
    interface View : MvpView {
        fun showGoodsList(list: List<GoodsListBean>)
    }

    interface Presenter {
        fun loadGoodsList()
    }
}
