/*
 * Answers "getChannel" with a channel name. It reads the app's CHANNEL meta-data first and falls
 * back to ChannelReaderUtil. A HumeSDK value can replace the result, and "default" is returned
 * when nothing is found.
 */
package app.bridge

import android.content.Context
import com.blankj.utilcode.util.MetaDataUtils
import com.bytedance.hume.readapk.HumeSDK
import com.tencent.vasdolly.helper.ChannelReaderUtil
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class ChannelHandler(private val context: Context) : MethodChannel.MethodCallHandler {

  companion object {
    const val channelName = "com.elvivan.centerservice/channel"
  }

  override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
    when (call.method) {
      "getChannel" -> result.success(resolveChannel())
      else -> result.notImplemented()
    }
  }

  private fun resolveChannel(): String {
    var resolvedMetaChannel = MetaDataUtils.getMetaDataInApp("CHANNEL")
    // The literal text "null" counts as absent, the same as null or empty.
    if (resolvedMetaChannel.isNullOrEmpty() || resolvedMetaChannel == "null") {
      resolvedMetaChannel = ChannelReaderUtil.getChannel(context)
    }

    val resolvedNewChannel = HumeSDK.getChannel(context)

    // Only a "douyin_new" value is replaced, and only when HumeSDK returns something non-empty;
    // otherwise the earlier value stands.
    if (
      resolvedMetaChannel == "douyin_new" &&
      !resolvedNewChannel.isNullOrEmpty()
    ) {
      resolvedMetaChannel = resolvedNewChannel
    }

    // For example, empty meta-data plus a null reader result arrives here as null and falls
    // through to "default".
    if (!resolvedMetaChannel.isNullOrEmpty() && resolvedMetaChannel != "null") {
      return resolvedMetaChannel
    }

    return "default"
  }
}
