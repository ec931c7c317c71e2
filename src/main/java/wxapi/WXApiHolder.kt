/*
 * Holds the IWXAPI made by the latest register call, already registered under its app id; api
 * returns null before that.
 */
package wxapi

import android.content.Context
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/** 持有当前注册的微信 IWXAPI，支付、分享和回调页共用 */
object WXApiHolder {
    private var wxApi: IWXAPI? = null

    fun register(context: Context, appId: String) {
        wxApi = WXAPIFactory.createWXAPI(context, appId, true).also { it.registerApp(appId) }
    }

    fun api(): IWXAPI? = wxApi
}
