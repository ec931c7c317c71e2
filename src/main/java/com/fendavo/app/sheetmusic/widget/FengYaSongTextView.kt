/*
 * Gives a TextView a font read from app assets, loaded at most once per process and shared by all
 * instances through the companion's volatile field with double-checked locking. If no path loads,
 * the view keeps its default typeface.
 */
package com.fendavo.app.sheetmusic.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class FengYaSongTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle,
) : AppCompatTextView(context, attrs, defStyleAttr) {

  init {
    loadTypeface(context)?.let(::setTypeface)
  }

  companion object {
    private val fontPaths = arrayOf(
      "FengYaSong.ttf",
      "flutter_assets/packages/elnovia_center/assets/fonts/FengYaSong.ttf",
    )

    @Volatile
    private var cachedTypeface: Typeface? = null

    // Tries each asset path in turn and caches the first font that loads
    private fun loadTypeface(context: Context): Typeface? {
      cachedTypeface?.let { return it }
      synchronized(this) {
        cachedTypeface?.let { return it }
        for (path in fontPaths) {
          // createFromAsset throws when an asset is missing, so runCatching turns that path into
          // null and the loop moves on. When every path fails nothing is cached, and the next view
          // tries again.
          val typeface = runCatching { Typeface.createFromAsset(context.applicationContext.assets, path) }.getOrNull()
          if (typeface != null) {
            cachedTypeface = typeface
            return typeface
          }
        }
      }
      return null
    }
  }
}
