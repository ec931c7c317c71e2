/*
 * Shows an image overlay that the user can drag around the screen and that animates to an edge
 * when released. Touch handling moves the view by changing its x and y from raw screen
 * coordinates, kept inside side and top margins. ACTION_UP hands off to snapToEdge, which animates
 * one axis with a ValueAnimator, and a new touch-down cancels that animation so the two never move
 * the view at once.
 */
package com.elvivan.lib_common_new.widget

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import com.blankj.utilcode.util.ScreenUtils
import com.elvivan.module.common_new.databinding.CsLayoutFloatImageViewBinding
import me.charity.core.R
import me.charity.core.ext.getDimensionPixelSize
import me.charity.core.ext.loadImage
import me.charity.core.ext.removeFromParent
import me.charity.core.ext.setVisibleOrGone
import kotlin.math.abs

class FloatImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflates the generated binding through its static inflate(LayoutInflater, ViewGroup,
     * Boolean) by reflection, attaching the layout to this view.
     */
    private val binding: CsLayoutFloatImageViewBinding =
        CsLayoutFloatImageViewBinding::class.java.getMethod(
            "inflate",
            LayoutInflater::class.java,
            ViewGroup::class.java,
            Boolean::class.java
        ).invoke(null, LayoutInflater.from(context), this, true) as CsLayoutFloatImageViewBinding

    private var touchSlop: Int = 3

    private var lastTouchX: Int = 0

    private var lastTouchY: Int = 0

    /**
     * Screen size is read once at creation and serves as the drag and snap bounds.
     */
    private var screenHeight = ScreenUtils.getScreenHeight()

    private var screenWidth = ScreenUtils.getScreenWidth()

    private var dragging = false

    private var snapHorizontal = false

    private var moveAnimator: ValueAnimator? = null

    private var sideMargin = getDimensionPixelSize(R.dimen.dp_11)

    private var topMargin = getDimensionPixelSize(R.dimen.dp_100)

    init {
        binding.removeFloatImage.setOnClickListener {
            this@FloatImageView.removeFromParent()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                moveAnimator?.run {
                    if (isRunning) cancel()
                }
                isPressed = true
                dragging = false
                lastTouchX = event.rawX.toInt()
                lastTouchY = event.rawY.toInt()
            }

            MotionEvent.ACTION_MOVE -> {
                val currentX = event.rawX
                val currentY = event.rawY
                // The slop is checked against the previous event's position, not the down point,
                // since lastTouchX/Y are updated on every move.
                if (abs(lastTouchX - currentX) > touchSlop || abs(lastTouchY - currentY) > touchSlop) {
                    dragging = true

                    // 方向判断
                    if (currentX - lastTouchX > 0.0f) {
                        // Each axis is clamped only on the side it moves toward: x at most
                        // screenWidth - width - sideMargin or at least sideMargin, y at most
                        // screenHeight - height - topMargin or at least topMargin.
                        x = x + (currentX - lastTouchX)
                        val pw = screenWidth - width - sideMargin
                        if (x > pw) x = pw.toFloat()
                    } else {
                        x = x - (lastTouchX - currentX)
                        if (x < sideMargin) x = sideMargin.toFloat()
                    }
                    if (currentY - lastTouchY > 0.0f) {
                        y = y + (currentY - lastTouchY)
                        val vh = screenHeight - height - topMargin
                        if (y > vh) y = vh.toFloat()
                    } else {
                        y = y - (lastTouchY - currentY)
                        if (y < topMargin) y = topMargin.toFloat()
                    }
                }
                lastTouchX = currentX.toInt()
                lastTouchY = currentY.toInt()
            }

            MotionEvent.ACTION_UP -> {
                if (dragging) isPressed = false
                snapToEdge()
            }
        }
        // Once set, dragging stays true until the next ACTION_DOWN and super.onTouchEvent is
        // skipped, so the FrameLayout's own press and click handling misses the rest of the
        // gesture.
        return dragging || super.onTouchEvent(event)
    }

    private fun snapToEdge() {
        var moveDistX = x.toInt()
        var moveDistY = y.toInt()
        snapHorizontal = false
        // Snaps vertically when y is within one view height of the top or past screenHeight - 2 *
        // height and x lies between touchSlop and screenWidth - width - touchSlop - sideMargin;
        // otherwise it snaps to the nearer side, e.g. screenWidth 1080, width 100 and x 600 go
        // right since 600 >= 490.
        if (y < height && x >= touchSlop && x <= screenWidth - width - touchSlop - sideMargin) {
            moveDistY = topMargin // 吸顶
        } else if (y > screenHeight - height * 2 && x >= touchSlop && x <= screenWidth - width - touchSlop - sideMargin) {
            moveDistY = screenHeight - height - topMargin // 下底部
        } else {
            snapHorizontal = true
            moveDistX = if (x < screenWidth / 2 - width / 2) sideMargin else screenWidth - width - sideMargin
        }

        if (snapHorizontal) {
            moveAnimator = ValueAnimator.ofInt(x.toInt(), moveDistX)
            // moveDistY is reused for the signed distance in pixels, which becomes the duration in
            // milliseconds, so 350 px takes 350 ms.
            moveDistY = (moveDistX - x).toInt()
        } else {
            moveAnimator = ValueAnimator.ofInt(y.toInt(), moveDistY)
            moveDistY = (moveDistY - y).toInt()
        }
        moveAnimator?.duration = abs(moveDistY).toLong()
        moveAnimator?.addUpdateListener {
            val value = it.animatedValue as Int
            if (snapHorizontal) x = value.toFloat() else y = value.toFloat()
        }
        moveAnimator?.interpolator = AccelerateInterpolator()
        moveAnimator?.start()
    }

    fun setFloatImage(imageData: Any) {
        binding.floatImage.loadImage(imageData)
    }

    fun setCloseViewVisible(state: Boolean) {
        binding.removeFloatImage.setVisibleOrGone(!state)
    }

}
