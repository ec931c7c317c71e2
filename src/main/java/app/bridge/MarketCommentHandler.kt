package app.bridge

import android.content.Context
import android.content.Intent
import android.net.Uri
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * 应用商店评价处理器
 *   · 按优先级打开第一个已安装的 vivo / OPPO / 华为 / 荣耀 商店，均未安装时使用通用 market://
 */
class MarketCommentHandler(private val context: Context) : MethodChannel.MethodCallHandler {

  override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
    when (call.method) {
      "openMarketComment" -> result.success(openMarketPage())
      else -> result.notImplemented()
    }
  }

  private fun isPackageInstalled(pkg: String): Boolean {
    return try {
      // getPackageInfo throws for an absent package, and any exception is treated as not
      // installed.
      context.packageManager.getPackageInfo(pkg, 0)
      true
    } catch (_: Exception) {
      false
    }
  }

  private fun openMarketPage(): Boolean {
    val pkg = context.packageName
    val candidates = arrayOf(
      "com.bbk.appstore" to "vivoMarket://details?id=$pkg",
      "com.oppo.market" to "market://details?id=$pkg",
      "com.huawei.appmarket" to "appmarket://details?id=$pkg",
      "com.hihonor.appmarket" to "market://details?id=$pkg",
    )
    // The first installed store decides the result: if its launch throws, false is returned
    // without trying later stores or the generic URI.
    for ((storePkg, url) in candidates) {
      if (isPackageInstalled(storePkg)) {
        return try {
          // FLAG_ACTIVITY_NEW_TASK lets startActivity run from a non-Activity context.
          context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
          true
        } catch (_: Exception) {
          false
        }
      }
    }
    // Reached only when none of the four stores is installed, so this is the only launch attempt.
    return try {
      context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$pkg")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
      true
    } catch (_: Exception) {
      false
    }
  }

  companion object {
    const val MARKET_CHANNEL = "com.elvivan.flutter/market_comment"
  }
}
