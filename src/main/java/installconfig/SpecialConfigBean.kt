/*
 * Holds a privacy-popup switch integer, default 0, with a custom toString.
 */
package installconfig

/**
 * 开关配置
 */
data class SpecialConfigBean(

    val switchPrivacyPopup:Int=0
) {
    override fun toString(): String {
        return "SpecialConfigBean(" +
                "switch_privacy_popup=$switchPrivacyPopup)"
    }
}
