/*
 * Collects mediation preload requests for several ad kinds and submits them in one call. Each add
 * method wraps its list of ad space ids, an empty AdSlot and a fixed numeric type in a
 * MediationPreloadRequestInfo and appends it to the shared list. preload then passes the whole
 * list with one width and height. Add calls must come before preload, and entries are never
 * removed, so repeating an add queues a duplicate request.
 */
package ads

import android.app.Activity
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.mediation.IMediationPreloadRequestInfo
import com.bytedance.sdk.openadsdk.mediation.MediationPreloadRequestInfo

class PreloadManager {
    private val preloadRequests = mutableListOf<IMediationPreloadRequestInfo>()

    fun addHorizontalFeedPreload(horizontalFeedADSpaceList: List<String>) {
        val preloadAdSlot = AdSlot.Builder().build()
        // Horizontal and vertical feeds both pass type 5 and differ only in the id list.
        val preloadInfo = MediationPreloadRequestInfo(5, preloadAdSlot, horizontalFeedADSpaceList)
        preloadRequests.add(preloadInfo)
    }

    fun addInterstitialFullPreload(interstitialFullADSpaceList: List<String>) {
        val preloadAdSlot = AdSlot.Builder().build()
        val preloadInfo = MediationPreloadRequestInfo(8, preloadAdSlot, interstitialFullADSpaceList)
        preloadRequests.add(preloadInfo)
    }

    fun addRewardVideoPreload(rewardVideoADSpaceList: List<String>) {
        val preloadAdSlot = AdSlot.Builder().build()
        val preloadInfo = MediationPreloadRequestInfo(7, preloadAdSlot, rewardVideoADSpaceList)
        preloadRequests.add(preloadInfo)
    }

    fun addVerticalFeedPreload(verticalFeedADSpaceList: List<String>) {
        val preloadAdSlot = AdSlot.Builder().build()
        val preloadInfo = MediationPreloadRequestInfo(5, preloadAdSlot, verticalFeedADSpaceList)
        preloadRequests.add(preloadInfo)
    }

    fun preload(activity: Activity, width: Int, height: Int) {
        TTAdSdk.getMediationManager()?.preload(activity, preloadRequests, width, height)
    }
}
