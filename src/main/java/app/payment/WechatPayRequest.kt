package app.payment

import payapi.IPayBusInfo

/** 微信 App 支付参数（来自服务端下单结果） */
class WechatPayRequest(
    var sign: String? = null,
    var timestamp: String? = null,
    var partnerId: String? = null,
    var packageValue: String? = null,
    var appId: String? = null,
    var nonceStr: String? = null,
    var prepayId: String? = null,
) : IPayBusInfo
