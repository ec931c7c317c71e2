/*
 * Mutable share payload read by WXShare: type selects a webpage or image request, and timeline
 * selects the WeChat scene.
 */
package app.share

import shareapi.ShareData

class ShareInfo : ShareData {
    companion object {
        const val TYPE_WEBPAGE = 1
        const val TYPE_IMAGE = 2
    }

    var type = TYPE_WEBPAGE
    var webpageUrl: String? = null
    var title: String? = null
    var description: String? = null
    var thumbData: ByteArray? = null
    var appId: String? = null
    var timeline: Boolean = false
}
