/*
 * Builds an AdPlatformView for each Flutter creation request, decoding the creation arguments sent
 * through the codec into an ad id, type and size.
 */
package app.ads.platform

import android.content.Context
import io.flutter.plugin.common.MessageCodec
import io.flutter.plugin.common.StandardMessageCodec
import io.flutter.plugin.platform.PlatformView
import io.flutter.plugin.platform.PlatformViewFactory

class AdPlatformViewFactory(
    val adManager: AdManager,
    codec: MessageCodec<Any> = StandardMessageCodec.INSTANCE,
) : PlatformViewFactory(codec) {

    @Suppress("UNCHECKED_CAST")
    override fun create(context: Context, viewId: Int, args: Any?): PlatformView {
        // When the arguments are not a map, the fields fall back: adId to an empty string, adType
        // to null, and sizes to 0. A width of 320.0 becomes 320.
        val params = args as? Map<String, Any?> ?: emptyMap()
        val adId = params["adId"]?.toString().orEmpty()
        val adType = params["adType"]?.toString()
        val width = (params["width"] as? Number)?.toInt() ?: 0
        val height = (params["height"] as? Number)?.toInt() ?: 0
        return AdPlatformView(context, adId, adType, width, height, adManager)
    }
}
