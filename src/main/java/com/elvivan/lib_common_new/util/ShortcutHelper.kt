package com.elvivan.lib_common_new.util

import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.net.Uri
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.g0_2
import com.elvivan.lib_common_new.bean.ReloadingBean

object ShortcutHelper {

    @JvmStatic
    var shortcutInfos: List<ShortcutInfo> = mutableListOf()

    @JvmStatic
    fun pushDynamicShortcuts(context: Context, shortCutInfoList: List<ShortcutInfo>) {
        // An empty list leaves existing dynamic shortcuts as they are. Otherwise
        // setDynamicShortcuts replaces the whole set.
        if (shortCutInfoList.isNotEmpty()) {
            try {
                // ShortcutManager exists from API 25. Below that, or on any thrown exception, the
                // call does nothing.
                if (Build.VERSION.SDK_INT >= 25) {
                    ContextCompat.getSystemService(context, ShortcutManager::class.java)
                        ?.setDynamicShortcuts(shortCutInfoList)
                }
            } catch (e: Exception) {
            }
        }
    }

    @JvmStatic
    fun removeAllShortcuts(context: Context) {
        try {
            if (Build.VERSION.SDK_INT >= 25) {
                ContextCompat.getSystemService(context, ShortcutManager::class.java)
                    ?.removeAllDynamicShortcuts()
            }
        } catch (e: Exception) {
        }
    }

    @JvmStatic
    @RequiresApi(25)
    fun buildShortcutInfo(context: Context, shortCutInfoBean: ReloadingBean): ShortcutInfo {
        // The ID comes from idAlias, so beans with the same idAlias give shortcuts with the same
        // ID.
        val builder = ShortcutInfo.Builder(context, "short_cut_${shortCutInfoBean.idAlias}")
        val shortLabel = if (shortCutInfoBean.contentAlias.isNullOrEmpty()) {
            "大量优惠活动"
        } else {
            shortCutInfoBean.contentAlias
        }
        builder.setShortLabel(shortLabel)
        // title is used as an image path. Without a path accepted by g0_2.h0, the shortcut has no
        // icon.
        if (!shortCutInfoBean.title.isNullOrEmpty() && g0_2.h0(shortCutInfoBean.title)) {
            builder.setIcon(Icon.createWithBitmap(ImageUtils.getBitmap(shortCutInfoBean.title)))
        }
        // routePath and routeParamIdValue are concatenated without encoding. routeParamIdValue
        // goes after '&' as a raw query fragment.
        builder.setIntent(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("elvivan://" + context.packageName + "/push?routePath=" + shortCutInfoBean.resolvedRoutePath + "&isUninstall=1&" + shortCutInfoBean.routeParamIdValue)
            )
        )
        return builder.build()
    }
}
