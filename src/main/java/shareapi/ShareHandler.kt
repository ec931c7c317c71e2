/*
 * Each channel is typed to the ShareData kind it accepts, so share receives that kind directly.
 */
package shareapi

import android.app.Activity
import callback.ShareCallback

/** 分享渠道 */
interface ShareHandler<T : ShareData> {
    /**
     * Returns nothing, so any outcome can only reach the caller through shareCallback.
     */
    fun share(activity: Activity, shareInfo: T, shareCallback: ShareCallback)
}
