/*
 * Holds the order and auth strings: getPayOrder returns orderInfo and getBizInfo returns authInfo.
 */
package app.pay.alipay

import payapi.IPayBusInfo

data class PayInfo(
    var orderInfo: String? = null,
    var authInfo: String? = null,
) : IPayBusInfo {
    override fun getPayOrder(): String? {
        return orderInfo
    }

    override fun getBizInfo(): String? {
        return authInfo
    }

    /**
     * Prints only orderInfo and leaves out authInfo.
     */
    override fun toString(): String {
        return "AliPayInfoImpl{" +
                "orderInfo='" + orderInfo + '\''.toString() +
                '}'.toString()
    }
}
