package config

/** The app's configuration that AppServiceProvider hands out: its ad-platform app id, name and WeChat app id. */
class AdConfig(var appId: String? = null, var appName: String? = null, var wxAppId: String? = null)
