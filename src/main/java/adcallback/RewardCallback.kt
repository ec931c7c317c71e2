package adcallback

/** Events of a reward video. onRewardArrived tells whether the reward was verified. */
interface RewardCallback : AdCallback {
    fun onVideoCached() {}
    fun onVideoShow() {}
    fun onAdShowEcpm(ecpm: String) {}
    fun onVideoError(error: String) {}
    fun onRewardArrived(verified: Boolean) {}
    fun onAdClose() {}
    fun onError(code: Int, msg: String) {}
}
