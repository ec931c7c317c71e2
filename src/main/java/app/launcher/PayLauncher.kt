package app.launcher

import android.app.Activity
import me.charity.third.base.callback.IPayCallback
import payapi.IPayBusInfo as PayInfo
import payapi.PayService
import app.pay.PayListener
import java.io.UnsupportedEncodingException

/**
 * 第三方支付调用入口类
 */
object PayLauncher {

    /**
     * 支付
     *
     * @param activity    Activity
     * @param payInfo     支付的Bean
     * @param callback    支付结果回调
     * @param payStrategy 支付实现
     * @param <T>         泛型，必须是PayInfo
     */
    @JvmStatic
    @Throws(UnsupportedEncodingException::class)
    fun <T : PayInfo> pay(
        payStrategy: PayService<T>,
        activity: Activity,
        payInfo: T,
        callback: IPayCallback
    ) {
        // Declared with @Throws so Java callers must handle UnsupportedEncodingException raised by
        // the strategy; payWithListener declares none.
        payStrategy.pay(activity, payInfo, callback)
    }

    /**
     * 支付
     *
     * @param activity    Activity
     * @param payInfo     支付信息
     * @param callback    支付结果回调
     * @param payStrategy 支付实现
     * @param <T>         泛型，必须是PayInfo
     */
    @JvmStatic
    fun <T : PayInfo> payWithListener(
        payStrategy: PayService<T>,
        activity: Activity,
        payInfo: T,
        callback: PayListener
    ) {
        // Same type pairing as pay; results go to a PayListener instead of IPayCallback.
        payStrategy.sign(activity, payInfo, callback)
    }

}
