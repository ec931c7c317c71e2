/*
 * Declares the payment calls a presenter offers its PayView: requests for each kind of order, a
 * status query, a status-check restart and teardown. Amounts are BigDecimal, so prices keep exact
 * decimal values.
 */
package com.elvivan.lib_vip.interfaces.pay

import java.math.BigDecimal

/** Creates orders on the server, launches their payment and polls their status for a PayView. */
interface PayPresenter<V : PayView> {
    /**
     * orderNo is nullable, so implementations have to accept a restart with no order number.
     */
    fun restartStatusCheck(orderNo: String?)

    fun requestZeroPay(amount: BigDecimal, goodsId: String, discountAmount: BigDecimal, type: String, subType: String)

    fun requestRingPay(goodsId: String, goodsType: String, belong: String?)

    /**
     * requestPay and requestWechatPay share one parameter list, so a caller can switch between
     * them without changing its arguments; couponIds and gdNo may be null.
     */
    fun requestPay(
        amount: BigDecimal, goodsId: String, discountAmount: BigDecimal, type: String, subType: String,
        isAutoPay: Boolean, couponIds: List<String>?, gdNo: String?,
    )

    fun requestWechatPay(
        amount: BigDecimal, goodsId: String, discountAmount: BigDecimal, type: String, subType: String,
        isAutoPay: Boolean, couponIds: List<String>?, gdNo: String?,
    )

    /**
     * huaweiGoodsType is an Int, unlike the String type and subType used elsewhere, and this
     * request takes no isAutoPay flag.
     */
    fun requestHuaweiPay(
        huaweiProductId: String, huaweiGoodsType: Int, amount: BigDecimal, goodsId: String, discountAmount: BigDecimal,
        type: String, subType: String, couponIds: List<String>?, gdNo: String?,
    )

    fun requestGoodsDetailAndPay(recordId: String, goodsId: String, goodsType: String, sourceType: String?)

    fun requestPayByGoods(goodsId: String, payType: String, sourceType: String?)

    fun payStatus(payType: String)

    fun destroy()
}
