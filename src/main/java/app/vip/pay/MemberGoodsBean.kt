/*
 * Serializable membership tier: id defaults to "0", with name, weight and a mutable goods list.
 */
package app.vip.pay

import com.elvivan.export_module_servicecenter.bean.GoodsListBean
import java.io.Serializable

class MemberGoodsBean : Serializable {
    var memberId: String = "0"
    var memberName: String? = null
    var memberWeight: Int = 0
    var goodsList: MutableList<GoodsListBean> = mutableListOf()
}
