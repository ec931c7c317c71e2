package config

/** The app's configuration that AppServiceProvider hands out: its ad-platform app id, name and WeChat app id. */
class AdConfig(var appId: String? = null, var appName: String? = null, var wxAppId: String? = null) {
    /** The popups' theme ("灵秀" picks its own agreement layout) and their button gradient (the theme colours). */
    var themeName: String? = null
    var gradientStartColor: Int? = 0xFFFF7A7E.toInt()
    var gradientEndColor: Int? = 0xFFFF5A5F.toInt()
}
