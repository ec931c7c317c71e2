/*
 * Handles a payment method selection for the activity's shortCutGoods by starting an order through
 * the activity's payManager. The payType string picks the call, and the goods fields together with
 * the activity's sourceFrom supply its arguments.
 */
package com.elvivan.lib_vip.activity

import toast.ToastUtil

internal class PaySelectionHandler(
    private val activity: BaseVIPCenterMVPActivity<*, *, *>,
) : (Boolean, String) -> Unit {
    override fun invoke(isSelected: Boolean, payType: String) {
        // A deselection does nothing, and neither does a missing shortCutGoods on the next line.
        if (!isSelected) {
            return
        }
        val shortCutGoods = activity.shortCutGoods ?: return
        // category "5" is paid as a membership upgrade
        val tagFrom = if (shortCutGoods.category == "5") {
            "memberUpgrade"
        } else {
            "member"
        }
        when (payType) {
            "ali" -> {
                // Alipay is the only method that passes the goods' own isSubscribe flag.
                activity.payManager.createOrder(
                    shortCutGoods.realPrice,
                    shortCutGoods.id,
                    shortCutGoods.discountAmount,
                    tagFrom,
                    shortCutGoods.gType,
                    shortCutGoods.isSubscribe,
                    shortCutGoods.couponIds,
                    activity.sourceFrom
                )
            }

            "wechat" -> {
                // WeChat goes through payWithDiscount and always passes false for the subscribe
                // flag, whatever isSubscribe holds.
                activity.payManager.payWithDiscount(
                    shortCutGoods.realPrice,
                    shortCutGoods.id,
                    shortCutGoods.discountAmount,
                    tagFrom,
                    shortCutGoods.gType,
                    false,
                    shortCutGoods.couponIds,
                    activity.sourceFrom
                )
            }

            "huawei" -> {
                // A null osProduct is sent as an empty string; the Huawei call also needs
                // huaweiGoodsType, which the other methods do not take.
                activity.payManager.createHuaweiOrder(
                    shortCutGoods.osProduct ?: "",
                    shortCutGoods.huaweiGoodsType,
                    shortCutGoods.realPrice,
                    shortCutGoods.id,
                    shortCutGoods.discountAmount,
                    tagFrom,
                    shortCutGoods.gType,
                    shortCutGoods.couponIds,
                    activity.sourceFrom
                )
            }

            else -> {
                // Any other payType string, such as an empty one, only shows an unsupported
                // payment method toast.
                ToastUtil.show("不支持的支付方式")
            }
        }
    }
}
