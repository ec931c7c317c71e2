package app.launcher

import android.app.Activity
import shareapi.ShareData
import shareapi.ShareHandler
import callback.ShareCallback

/**
 * 第三方分享调用入口类
 */
object ShareLauncher {
    /**
     * @param activity      Activity
     * @param callback      分享结果回调
     * @param shareStrategy 分享渠道
     * @param shareInfo     分享的内容
     * @param <T>           分享内容的范围
     */
    @JvmStatic
    fun <T : ShareData> share(
        shareStrategy: ShareHandler<T>,
        activity: Activity,
        shareInfo: T,
        callback: ShareCallback
    ) {
        // T binds shareInfo to the handler's content type, so a handler only receives content of
        // its own type.
        shareStrategy.share(activity, shareInfo, callback)
    }
}
