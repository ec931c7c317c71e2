package app.vip.bean

/** Compliance text of a goods item (/open/common/member/getCompliance), with the request's values copied on. */
class PriceRule {
    var goodsId: String? = null
    var type: String? = null
    var payType: String? = null
    var agreement: String? = null
}
