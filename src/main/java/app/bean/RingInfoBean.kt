/*
 * Serializable record of ring details in which subscribeUrl, orderNo, goodsType and belong stay
 * mutable; noAuthFlag defaults to 0 and successAlertFlag to 1.
 */
package app.bean

import java.io.Serializable

data class RingInfoBean(
    val id: String,
    var subscribeUrl: String,
    val urlUnsub: String,
    var orderNo: String? = null,
    val hotNum: String,
    val deviceNo: String,
    val merchant: String,
    val ascriptionUrl: String,
    var goodsType: String? = null,
    var belong: String? = null,
    val bizType: String,
    val noAuthFlag: Int = 0,
    val successAlertFlag: Int = 1
) : Serializable
