package installconfig

/**
 * 配置的信息
 * */
data class InstallBean(
    var channel: String?=null
)
