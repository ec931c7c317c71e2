/*
 * Keeps the last non-empty OAID and Android ID in a private SharedPreferences file, read by
 * DeviceIdHandler and the BDConvert callbacks. The getters return an empty string when nothing is
 * stored.
 */
package app.bridge

import android.content.Context
import android.content.SharedPreferences

/**
 * OAID / AndroidId 持久化存储。
 * 保存时忽略空值，值未变化时不写入。
 */
object DeviceIdStore {
  const val PREFS_NAME = "flutter_bridge_device_id"
  const val KEY_OAID = "oaid"
  const val KEY_ANDROID_ID = "androidId"

  fun saveOaid(context: Context, oaid: String) {
    val safe = oaid.orEmpty()
    // Empty input never clears or overwrites a stored value.
    if (safe.isEmpty()) return
    val existing = prefs(context).getString(KEY_OAID, "").orEmpty()
    // The write is skipped when the value is unchanged; apply() persists asynchronously, but later
    // getters see the new value at once.
    if (existing == safe) return
    prefs(context).edit().putString(KEY_OAID, safe).apply()
  }

  fun getOaid(context: Context): String {
    return prefs(context).getString(KEY_OAID, "").orEmpty()
  }

  fun saveAndroidId(context: Context, androidId: String) {
    val safe = androidId.orEmpty()
    if (safe.isEmpty()) return
    val existing = prefs(context).getString(KEY_ANDROID_ID, "").orEmpty()
    if (existing == safe) return
    prefs(context).edit().putString(KEY_ANDROID_ID, safe).apply()
  }

  fun getAndroidId(context: Context): String {
    return prefs(context).getString(KEY_ANDROID_ID, "").orEmpty()
  }

  fun prefs(context: Context): SharedPreferences {
    // Uses applicationContext, so Activity and non-Activity contexts all reach the same file.
    return context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
  }
}
