/*
 * Adds a tappable skip label to the top right corner of the activity's full-screen content
 * FrameLayout and answers Dart calls on a method channel. Dart invokes attach, detach and
 * dismissAdSmoothly. A tap on the label is sent back to Dart as onSkip, and then the label is
 * removed. Each operation first casts the context to Activity and finds the container through
 * findContentLayout. With a non-Activity context or no matching container, attach returns false
 * and the other calls do nothing. The view tag is the shared key that lets attach, removal and the
 * click handler find the same view.
 */
package app.bridge

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

// 开屏广告右上角的"跳过"按钮：半透明深色圆角背景 + 白色文字
class SkipButtonHandler(
    private val context: Context,
    private val channel: MethodChannel,
) : MethodChannel.MethodCallHandler {

    companion object {
        const val CHANNEL_NAME = "cs/splash_skip_button"
        const val SKIP_BUTTON_NAME = "SkipButton"
        const val VIEW_TAG = "cs_splash_skip_button"

        /**
         * Sizes are in dp or sp and become pixels in attachSkipButton by multiplying by display
         * density and truncating. For example, at density 2.75 the 44 dp top margin is 121 px, and
         * the 14 dp padding is 38.5, truncated to 38 px.
         */
        const val TOP_MARGIN_DP = 44
        const val RIGHT_MARGIN_DP = 16
        const val PADDING_HORIZONTAL_DP = 14
        const val PADDING_VERTICAL_DP = 6
        const val CORNER_RADIUS_DP = 100
        const val TEXT_SIZE_SP = 13f
        const val SKIP_LABEL = "跳过"
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "attach" -> {
                val attached = attachSkipButton()
                result.success(attached)
            }
            "detach" -> {
                removeSkipButton()
                result.success(null)
            }
            "dismissAdSmoothly" -> {
                // A missing durationMs falls back to 240 ms.
                val durationMs = call.argument<Int>("durationMs") ?: 240
                fadeOutSkipButton(durationMs.toLong())
                result.success(null)
            }
            else -> result.notImplemented()
        }
    }

    fun attachSkipButton(): Boolean {
        val activity = context as? Activity ?: return false
        val container = findContentLayout(activity) ?: return false

        // Returning true when a view with the tag already exists keeps repeated attach calls from
        // stacking a second button.
        if (container.findViewWithTag<View>(VIEW_TAG) != null) return true

        val dp = activity.resources.displayMetrics.density
        val skipView = TextView(activity).apply {
            tag = VIEW_TAG
            text = SKIP_LABEL
            setTextColor(Color.WHITE)
            setTextSize(TEXT_SIZE_SP)
            setPadding(
                (PADDING_HORIZONTAL_DP * dp).toInt(),
                (PADDING_VERTICAL_DP * dp).toInt(),
                (PADDING_HORIZONTAL_DP * dp).toInt(),
                (PADDING_VERTICAL_DP * dp).toInt(),
            )
            background = GradientDrawable().apply {
                setColor(Color.parseColor("#80000000"))
                // 100 dp is far beyond half the label's height (13 sp text plus 6 dp padding top
                // and bottom), so the background is drawn with fully rounded ends.
                cornerRadius = (CORNER_RADIUS_DP * dp)
            }
            isClickable = true
            isFocusable = true
            // Inside apply, this is the new TextView, which is what onSkipClicked receives.
            setOnClickListener { onSkipClicked(this) }
        }

        val lp = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT,
        ).apply {
            gravity = Gravity.TOP or Gravity.END
            topMargin = (TOP_MARGIN_DP * dp).toInt()
            rightMargin = (RIGHT_MARGIN_DP * dp).toInt()
        }

        container.addView(skipView, lp)
        return true
    }

    fun removeSkipButton() {
        val activity = context as? Activity ?: return
        val container = findContentLayout(activity) ?: return
        // Only the first view found with the tag is removed; if none exists the call does nothing.
        container.findViewWithTag<View>(VIEW_TAG)?.let { container.removeView(it) }
    }

    // 整个内容容器渐隐
    fun fadeOutSkipButton(durationMs: Long) {
        val activity = context as? Activity ?: return
        val container = findContentLayout(activity) ?: return
        // The animation only changes alpha; the container and the label stay attached afterwards,
        // so detach is still what removes the label.
        container.animate().alpha(0f).setDuration(durationMs).start()
    }

    private fun onSkipClicked(view: View) {
        // Dart is notified before removal; once removed the view can no longer receive taps, so
        // one attached label sends onSkip at most once.
        channel.invokeMethod("onSkip", null)
        removeSkipButton()
    }

    // 从最上层开始查找宽高均为 MATCH_PARENT 的 FrameLayout
    fun findContentLayout(activity: Activity): FrameLayout? {
        val decorView = activity.window?.decorView as? ViewGroup ?: return null
        // Children are scanned from the last index, the one drawn on top. For example, with
        // children [LinearLayout, FrameLayout(MATCH_PARENT, MATCH_PARENT)], index 1 is checked
        // first and returned, while a decor view with no such child yields null.
        for (index in (decorView.childCount - 1) downTo 0) {
            val child = decorView.getChildAt(index)
            if (child is FrameLayout
                && child.layoutParams?.width == ViewGroup.LayoutParams.MATCH_PARENT
                && child.layoutParams?.height == ViewGroup.LayoutParams.MATCH_PARENT
            ) {
                return child
            }
        }
        return null
    }
}
