package com.elvivan.export_module_servicecenter.bean

import java.io.Serializable

/** A member goods item of /open/common/member/goodsList. */
class GoodsListBean : Serializable {
    var id: Long = 0
    var type: String? = null
    var goodsName: String? = null
    var salePrice: String? = null
    var lifelongFlag: Boolean = false
}
