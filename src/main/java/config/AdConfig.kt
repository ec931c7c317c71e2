package config

import com.blankj.utilcode.util.ColorUtils
import me.charity.core.R

/** The app's configuration that AppServiceProvider hands out: its ad-platform app id, name and WeChat app id. */
class AdConfig(var appId: String? = null, var appName: String? = null, var wxAppId: String? = null) {
    /** The popups' theme ("灵秀" picks its own agreement layout). */
    var themeName: String? = null

    /** The login page's logo; null keeps the layout's. */
    var loginLogo: Int? = null

    /** The theme's gradient, on the login and agreement buttons. */
    fun getGradientStartColor(): Int = ColorUtils.getColor(R.color.cs_c_theme_start_color)

    fun getGradientEndColor(): Int = ColorUtils.getColor(R.color.cs_c_theme_end_color)

    /** Carrier one-key login straight away when the number is known (off: the page offers it). */
    fun isOneKeyEnabled(): Boolean = false

    fun isHideLoginEntrance(): Boolean = false

    /** The ring login page's background logo; 0 keeps the layout's. */
    fun getLogoResId(): Int = loginLogo ?: 0

    /** The tenant whose login background the alternative page shows; null shows the default. */
    fun getTenantName(): String? = appName
    /** Whether the ring pages show the carrier's offer popup (ringReport) before the page. */
    var isRingPopEnabled: Boolean = false
    /** The function whose reward-ad exchange needs no request (the ring business page's "1009001"). */
    var functionId: String? = null
    /** The reward-video placement (manifest meta-data REWARD_AD_ID) that an auth popup falls back to when its check named none. */
    var rewardAdPlacement: String? = null

    /** The same placement, as the ring business page reads it. */
    fun getRewardAdId(): String? = rewardAdPlacement
    /** The scene whose materials are the guide pages (the splash falls back to 1003). */
    var sceneId: String? = null
    /** Whether the splash ad may show on the app's first start. */
    var isAdEnabled: Boolean = false
}
