package com.elvivan.lib_vip.interfaces.pay

/**
 * Every method has an empty default body, so implementers override only the stages they need.
 */
interface PayCallback {
    /** 支付流程开始 */
    fun onPayStart() {}
    /** 支付流程结束 */
    fun onPayFinish() {}
    /** 支付发生错误 */
    fun onPayError(msg: String) {}
    /** 支付被取消 */
    fun onPayCancel() {}
    /** 支付结果回调 */
    fun onPayResult(result: String?) {}
    /** 支付结果处理中 */
    fun onPayProcessing() {}
    /** 订单状态检查 */
    fun onOrderCheck() {}
    /** 支付完成 */
    fun onPayComplete() {}
}
