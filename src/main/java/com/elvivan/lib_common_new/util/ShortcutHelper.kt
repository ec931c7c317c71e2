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
import com.blankj.utilcode.util.FileUtils
import com.elvivan.lib_common_new.bean.ReloadingBean

object ShortcutHelper {

    @JvmStatic
    var shortcutInfos: MutableList<ShortcutInfo> = mutableListOf()

    @JvmStatic
    fun pushDynamicShortcuts(context: Context, shortCutInfoList: List<ShortcutInfo>) {
        // An empty list leaves existing dynamic shortcuts as they are. Otherwise
        // setDynamicShortcuts replaces the whole set.
        if (shortCutInfoList.isNotEmpty()) {
            try {
                // ShortcutManager exists from API 25. Below that, or on any thrown exception, the
                // call does nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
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
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                ContextCompat.getSystemService(context, ShortcutManager::class.java)
                    ?.removeAllDynamicShortcuts()
            }
        } catch (e: Exception) {
        }
    }

    @JvmStatic
    @RequiresApi(Build.VERSION_CODES.N_MR1)
    fun buildShortcutInfo(context: Context, shortCutInfoBean: ReloadingBean): ShortcutInfo {
        // The ID comes from id, so beans with the same id give shortcuts with the same
        // ID.
        val builder = ShortcutInfo.Builder(context, "short_cut_${shortCutInfoBean.id}")
        val shortLabel = if (shortCutInfoBean.content.isNullOrEmpty()) {
            "大量优惠活动"
        } else {
            shortCutInfoBean.content
        }
        builder.setShortLabel(shortLabel)
        // title is used as an image path. Without a path of an existing file, the shortcut has no
        // icon.
        if (!shortCutInfoBean.title.isNullOrEmpty() && FileUtils.isFileExists(shortCutInfoBean.title)) {
            builder.setIcon(Icon.createWithBitmap(ImageUtils.getBitmap(shortCutInfoBean.title)))
        }
        // routePath and routeParamId are concatenated without encoding. routeParamId
        // goes after '&' as a raw query fragment.
        builder.setIntent(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("elvivan://" + context.packageName + "/push?routePath=" + shortCutInfoBean.resolvedRoutePath + "&isUninstall=1&" + shortCutInfoBean.routeParamId)
            )
        )
        return builder.build()
    }
}
