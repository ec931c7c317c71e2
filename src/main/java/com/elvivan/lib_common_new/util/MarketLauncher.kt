/*
 * Opens an app store page for this app's own package, picking the route from the lowercased
 * Build.BRAND. rateApp is the main entry: for four brand values it first tries a dedicated
 * launcher, and if that fails or the brand is not matched, it falls back to launchBrandMarket.
 * Every launcher reports success only when startActivity does not throw. Failures are printed and
 * turned into false, so callers can chain attempts or show their own fallback.
 */
package com.elvivan.lib_common_new.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build

/**
 * 应用市场启动工具类
 *
 * 支持国内主流OEM品牌的应用市场启动：
 * - 华为 (Huawei)
 * - 小米 (Xiaomi) / 红米 (Redmi)
 * - 荣耀 (Honor)
 * - OPPO / 一加 (OnePlus) / realme
 * - VIVO
 *
 * 市场启动优先级：
 * 1. 品牌定制方式 (OPPO系用OAPS、华为、荣耀、vivo)
 * 2. 品牌商店链接
 * 3. 系统默认市场 (market://)
 */
object MarketLauncher {

    fun isSupportedBrand(context: Context): Boolean {
        // The context is not read; only the brand string decides the result, and six lowercased
        // values return true.
        when (Build.BRAND.lowercase()) {
            "huawei", "honor", "oppo", "oneplus", "realme", "vivo" -> return true
            else -> return false
        }
    }

    /**
     * 根据设备厂商启动应用市场商店
     *
     * @param context 上下文
     * @return 是否成功启动
     */
    fun launchBrandMarket(context: Context): Boolean {

        val packageName = context.packageName
        try {
            var storeUrl = ""
            var storePkg = ""

            // Each branch pairs a URI scheme with a store package. Unlisted brands leave both
            // strings empty, and the empty checks below rely on that.
            when (Build.BRAND.lowercase()) {
                "xiaomi", "redmi" -> { // 小米、红米
                    storeUrl = "mimarket://details?id=" // 小米应用商店
                    storePkg = "com.xiaomi.market"
                }

                "huawei" -> {
                    storeUrl = "appmarket://details?id=" // 华为应用商店
                    storePkg = "com.huawei.appmarket"
                }

                "honor" -> { // Honor 荣耀
                    storeUrl = "market://details?id=" // Honor 荣耀应用商店
                    storePkg = "com.hihonor.appmarket"
                }

                "vivo" -> {
                    storeUrl = "vivoMarket://details?id=" // VIVO应用商店
                    storePkg = "com.bbk.appstore"
                }

                "oneplus", "realme", "oppo" -> {
                    storeUrl = "oppomarket://details?packagename="  // OPPO应用商店
                    // From API level 29 (Q) one package name is used, and below it the other.
                    storePkg =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) "com.heytap.market" else "com.oppo.market"
                }
            }

            // 如果没有匹配到特定商店，使用通用商店链接
            if (storeUrl.isEmpty()) {
                storeUrl = "market://details?id="
            }

            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("$storeUrl$packageName"))

            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

            // 如果没有特定的商店包名，不设置包名，让系统选择
            if (storePkg.isNotEmpty()) {
                intent.setPackage(storePkg)
            }
            // This inner catch turns a missing or refusing store into false. The outer catch
            // covers failures while building the intent.
            try {
                context.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
                return false
            }
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * 智能商店启动 - 根据品牌自动选择
     *
     * @param context 上下文
     * @return 是否成功启动
     */
    fun rateApp(context: Context): Boolean {
        // 1. 品牌定制方式（华为、荣耀、vivo、OPPO系）
        when (Build.BRAND.lowercase()) {
            "huawei" -> {
                val ok = launchHuaweiMarket(context)
                if (ok) {
                    return true
                }
            }
            "honor" -> {
                val ok = launchHonorMarket(context)
                if (ok) {
                    return true
                }
            }
            "vivo" -> {
                val ok = launchVivoStore(context)
                if (ok) {
                    return true
                }
            }
            "oppo" ,"oneplus", "realme" -> { // 一加用OPPO商店
                val ok = launchOaps(context)
                if (ok) {
                    return true
                }
            }
        }
        // 2. 上面未成功时按品牌商店链接启动
        val success = launchBrandMarket(context)
        return success
    }

    /** 荣耀商店
     * 优先使用 华为 启动, 其次用 荣耀 自己
     */
    fun launchHonorMarket(context: Context): Boolean {
        // The other store's AppDetail action is tried first. The browsable intent below runs only
        // when that start throws.
        val success = launchHuaweiMarket(context)
        if (success) {
            return true
        }

        // 2. 荣耀商店
        try {
            val packageName = context.packageName
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("host_market://details?id=$packageName"))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
            intent.setPackage("com.hihonor.appmarket") // honor 荣耀
            return try {
                context.startActivity(intent)
                true
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }


    /** vivo商店
     */
    fun launchVivoStore(context: Context): Boolean {
        try {
            val packageName = context.packageName
            // The th_name query parameter is passed to the store as given. No new-task flag is
            // added here, unlike launchBrandMarket.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName&th_name=need_comment"))
            intent.setPackage("com.bbk.appstore")
            context.startActivity(intent)
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /** 华为商店
     * 在华为设备上启动软件管家
     */
    fun launchHuaweiMarket(context: Context): Boolean {
        try {
            val packageName=context.packageName
            val intent =
                Intent("com.huawei.appmarket.intent.action.AppDetail")
            intent.setPackage("com.huawei.appmarket")
            intent.putExtra("APP_PACKAGENAME", packageName)
            context.startActivity(intent)
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    /**
     * 在小米设备上启动MIUI应用市场
     *
     * @param context 上下文
     * @return 是否成功启动
     */
    fun launchXiaomiMarket(context: Context): Boolean {
        try {
            val packageName=context.packageName
            val intent =
                Intent(Intent.ACTION_VIEW, Uri.parse("mimarket://comments?id=$packageName"))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
            intent.setPackage("com.xiaomi.market") //MIUI应用商店
            context.startActivity(intent)
            return true
        } catch (e: Exception) {
            // Unlike the other launchers, the exception is discarded without printing.
            return false
        }
    }

    /**
     * 在OPPO、OnePlus、Realme等设备上启动ColorOS市场
     *
     * @param context 上下文
     * @return 是否成功启动
     */
    fun launchOaps(context: Context): Boolean {
        try {
            val packageName=context.packageName
            // No target package is set, so any app that handles the oaps scheme may resolve it. If
            // none does, the start throws and false is returned.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("oaps://mk/developer/comment?pkg=$packageName"))
            context.startActivity(intent)
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }
}
