/*
 * Shows a white band across the bottom of the activity's full-screen content FrameLayout during
 * the splash. When a Flutter asset path yields a bitmap, that image is centred inside the band.
 * Dart calls attach with an optional sloganAssetPath and later calls detach. Both locate the
 * container with findContentLayout and identify their views by two tags, one for the band and one
 * for the image. attach reports false only when the context is not an Activity or no container is
 * found.
 */
package app.bridge

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import io.flutter.FlutterInjector
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * 开屏期间在底部添加白色色带，并在其上居中显示标语图；detach 时移除。
 * 标语图缺失或加载失败时只保留色带。
 */
class SplashSloganHandler(private val context: Context) : MethodChannel.MethodCallHandler {

    companion object {
        const val CHANNEL_NAME = "cs/splash_slogan"
        const val SLOGAN_NAME = "SplashSlogan"
        const val VIEW_TAG = "cs_splash_slogan"
        const val BAND_TAG = "cs_splash_slogan_band"

        /**
         * At density 3 the band is 134 * 3 = 402 px tall, and the image's bottom edge sits 150 px
         * above the screen bottom, inside the band.
         */
        const val BAND_HEIGHT_DP = 134
        const val BOTTOM_MARGIN_DP = 50
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "attach" -> {
                val sloganAssetPath = call.argument<String>("sloganAssetPath")
                result.success(attachSlogan(sloganAssetPath))
            }
            "detach" -> {
                removeSloganViews()
                result.success(null)
            }
            else -> result.notImplemented()
        }
    }

    fun attachSlogan(sloganAssetPath: String?): Boolean {
        val activity = context as? Activity ?: return false
        val container = findContentLayout(activity) ?: return false
        // Only the band tag is checked: an existing band means attach already ran, so no second
        // band or image is added.
        if (container.findViewWithTag<View>(BAND_TAG) != null) return true

        val dp = activity.resources.displayMetrics.density
        val bottomMarginPx = (BOTTOM_MARGIN_DP * dp).toInt()

        val band = View(activity).apply {
            tag = BAND_TAG
            setBackgroundColor(Color.WHITE)
        }
        val bandParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            (BAND_HEIGHT_DP * dp).toInt(),
        ).apply { gravity = Gravity.BOTTOM }
        // The band is added before the image, and later FrameLayout children draw on top, so the
        // image stays visible over the white band.
        container.addView(band, bandParams)

        // 路径为空或图片加载失败时只保留色带，仍返回 true
        val sloganBitmap = if (sloganAssetPath.isNullOrEmpty()) {
            null
        } else {
            loadSloganBitmap(activity, sloganAssetPath)
        }
        if (sloganBitmap != null) {
            val sloganView = ImageView(activity).apply {
                tag = VIEW_TAG
                setImageBitmap(sloganBitmap)
            }
            val sloganParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
            ).apply {
                // The image keeps its own size through WRAP_CONTENT and is centred horizontally
                // along the bottom edge, lifted by the bottom margin.
                gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                bottomMargin = bottomMarginPx
            }
            container.addView(sloganView, sloganParams)
        }
        return true
    }

    private fun removeSloganViews() {
        val activity = context as? Activity ?: return
        val container = findContentLayout(activity) ?: return
        // Each tag is removed on its own, so a band attached without an image is still cleared,
        // and a second detach finds nothing and does nothing.
        container.findViewWithTag<View>(VIEW_TAG)?.let { container.removeView(it) }
        container.findViewWithTag<View>(BAND_TAG)?.let { container.removeView(it) }
    }

    fun loadSloganBitmap(activity: Activity, sloganAssetPath: String): Bitmap? {
        return try {
            // The Dart-side asset path is turned into the key under which Flutter packs that asset
            // into the APK assets, which AssetManager.open then reads.
            val lookupKey = FlutterInjector.instance()
                .flutterLoader()
                .getLookupKeyForAsset(sloganAssetPath)
            // use closes the stream after decoding, even if decodeStream throws; decodeStream
            // itself returns null for data it cannot decode.
            activity.assets.open(lookupKey).use { stream ->
                BitmapFactory.decodeStream(stream)
            }
        } catch (_: Throwable) {
            null
        }
    }

    // 从最上层开始查找宽高均为 MATCH_PARENT 的 FrameLayout
    private fun findContentLayout(activity: Activity): FrameLayout? {
        val decorView = activity.window?.decorView as? ViewGroup ?: return null
        for (index in (decorView.childCount - 1) downTo 0) {
            val child = decorView.getChildAt(index)
            if (child is FrameLayout &&
                child.layoutParams?.width == ViewGroup.LayoutParams.MATCH_PARENT &&
                child.layoutParams?.height == ViewGroup.LayoutParams.MATCH_PARENT
            ) {
                return child
            }
        }
        return null
    }
}
