/*
 * Replaces or clears the app's dynamic launcher shortcuts through ShortcutManager for a Flutter
 * channel; each shortcut opens its uri with ACTION_VIEW.
 */
package app.bridge

import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.net.Uri
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * 桌面快捷方式：pushShortcuts 用 [{id, shortLabel, uri}] 替换全部动态快捷方式（点击时以 uri
 * 打开应用，即深链），removeAllShortcuts 清空。
 */
class ShortcutHandler(private val context: Context) : MethodChannel.MethodCallHandler {

  override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
    val manager = context.getSystemService(ShortcutManager::class.java)
    when (call.method) {
      "pushShortcuts" -> {
        // A non-list argument counts as empty, and entries that aren't maps are dropped.
        val items = call.arguments as? List<*> ?: emptyList<Any>()
        // Each map needs id, shortLabel and uri as strings; a missing one throws before any
        // shortcut is set.
        val shortcuts = items.filterIsInstance<Map<*, *>>().map { item ->
          ShortcutInfo.Builder(context, item["id"] as String)
            .setShortLabel(item["shortLabel"] as String)
            .setIntent(Intent(Intent.ACTION_VIEW, Uri.parse(item["uri"] as String)))
            .build()
        }
        // An empty list leaves the existing shortcuts as they are.
        if (shortcuts.isNotEmpty()) manager.setDynamicShortcuts(shortcuts)
        // Replies true even when the list was empty and nothing changed.
        result.success(true)
      }
      "removeAllShortcuts" -> {
        manager.removeAllDynamicShortcuts()
        result.success(true)
      }
      else -> result.notImplemented()
    }
  }
}
