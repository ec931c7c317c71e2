package app.vip.pay

/** The points packages on offer (/open/common/integral/get/recommend) and how many makes the user has left. */
class ProductInfo {
    var products: List<ProductItem>? = null
    var remainingCount: Int = 0
}
