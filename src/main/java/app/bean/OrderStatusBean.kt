/*
 * Holds an order id with its payment, agreement and recharge statuses; each getter returns its
 * field unchanged.
 */
package app.bean

data class OrderStatusBean(
    @JvmField val orderId: String,
    @JvmField val payStatus: String,
    @JvmField val agreementStatus: String,
    @JvmField val rechargeStatus: String
) {
    fun getAgreement(): String = agreementStatus
    fun getOrder(): String = orderId
    fun getPay(): String = payStatus
    fun getRecharge(): String = rechargeStatus
}
