/*
 * Starts a WeChat login. login parks the caller's callback on WXAuthHandler first, then checks the
 * app id, the registered API and that WeChat is installed, reporting any failed check through
 * WXAuthHandler.onAuthResult; when every check passes it sends an auth request, whose answer also
 * comes back through WXAuthHandler.
 */
package app.thirdlogin

import android.app.Activity
import app.auth.LoginCallback
import app.launcher.LoginLauncher
import auth.WXAuthHandler
import com.tencent.mm.opensdk.modelmsg.SendAuth
import errors.ErrorMessages
import strategy.LoginStrategy
import wxapi.WXApiHolder

/** WeChat login: asks the WeChat app for an auth code; the answer comes back through WXAuthHandler. */
object ThirdLoginManager : LoginStrategy<ThirdLoginParams> {

    fun authorize(activity: Activity, params: ThirdLoginParams, callback: LoginCallback) =
        LoginLauncher.login(this, activity, params, callback)

    override fun login(activity: Activity, loginInfo: ThirdLoginParams, callback: LoginCallback) {
        // Held before the checks, so their failures reach this callback too.
        WXAuthHandler.pendingCallback = callback
        val appId = loginInfo.wxAppId
        if (appId.isNullOrEmpty()) {
            WXAuthHandler.onAuthResult(null, 1003, ErrorMessages.messageFor(1003))
            return
        }
        // Registration must come before api(), whose result can still be null and is checked next.
        WXApiHolder.register(activity.application, appId)
        val api = WXApiHolder.api()
        if (api == null) {
            WXAuthHandler.onAuthResult(null, 1003, ErrorMessages.messageFor(1003))
            return
        }
        if (!api.isWXAppInstalled) {
            WXAuthHandler.onAuthResult(null, 1000, ErrorMessages.messageFor(1000))
            return
        }
        api.sendReq(SendAuth.Req().apply {
            scope = "snsapi_userinfo"
            // The current time in milliseconds gives each request its own state value.
            state = System.currentTimeMillis().toString()
        })
    }
}
