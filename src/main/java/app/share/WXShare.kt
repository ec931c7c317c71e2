/*
 * Sends WeChat share requests through the Open SDK and reports outcomes to one stored callback.
 * share saves the callback, registers the app id with WXApiHolder, checks the API and that WeChat
 * is installed, then builds a webpage or image request by type and sends it. Failures found before
 * sending are reported at once through notifyResult, which maps the code to success, cancel or
 * error and then clears the callback.
 */
package app.share

import android.app.Activity
import callback.ShareCallback
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import errors.ErrorMessages
import shareapi.ShareHandler
import wxapi.WXApiHolder

object WXShare : ShareHandler<ShareInfo> {
    /**
     * Only one callback is held, so a second share started before a result arrives replaces the
     * first.
     */
    var pendingCallback: ShareCallback? = null

    override fun share(activity: Activity, shareInfo: ShareInfo, shareCallback: ShareCallback) {
        pendingCallback = shareCallback
        if (shareInfo.appId.isNullOrEmpty()) {
            notifyResult(1003, ErrorMessages.messageFor(1003))
            return
        }
        // Registration comes before api(), and appId is known to be non-empty here from the check
        // above.
        WXApiHolder.register(activity.application, shareInfo.appId!!)
        val wxApi: IWXAPI? = WXApiHolder.api()
        if (wxApi == null) {
            notifyResult(1003, ErrorMessages.messageFor(1003))
            return
        }
        // 1000 is reported when WeChat is not installed
        if (!wxApi.isWXAppInstalled) {
            notifyResult(1000, ErrorMessages.messageFor(1000))
            return
        }
        // An unrecognised type yields a null request.
        val req = when (shareInfo.type) {
            ShareInfo.TYPE_WEBPAGE -> buildWebpageRequest(shareInfo)
            ShareInfo.TYPE_IMAGE -> buildImageRequest(shareInfo)
            else -> null
        }
        wxApi.sendReq(req)
    }

    fun buildWebpageRequest(info: ShareInfo): SendMessageToWX.Req {
        val req = SendMessageToWX.Req()
        req.transaction = System.currentTimeMillis().toString()
        val message = WXMediaMessage(WXWebpageObject().also {
            it.webpageUrl = info.webpageUrl
        })
        message.thumbData = info.thumbData
        message.title = info.title
        message.description = info.description
        req.message = message
        req.scene = if (info.timeline) SendMessageToWX.Req.WXSceneTimeline else SendMessageToWX.Req.WXSceneSession
        return req
    }

    fun buildImageRequest(info: ShareInfo): SendMessageToWX.Req {
        val req = SendMessageToWX.Req()
        req.transaction = System.currentTimeMillis().toString()
        // The image object is built from thumbData, so for image shares that field carries the
        // image bytes.
        req.message = WXMediaMessage(WXImageObject(info.thumbData))
        req.scene = if (info.timeline) SendMessageToWX.Req.WXSceneTimeline else SendMessageToWX.Req.WXSceneSession
        return req
    }

    fun notifyResult(errorCode: Int, errMsg: String?) {
        // With no pending callback, nothing is reported and the call just returns.
        val callback = pendingCallback ?: return
        // 0 means success, -2 means the user cancelled
        when (errorCode) {
            0 -> callback.onSuccess()
            -2 -> callback.onCancel()
            else -> callback.onError(errorCode, errMsg)
        }
        pendingCallback = null
    }
}
