/*
 * Draws a circular progress ring: a full background circle with a progress arc on top, both
 * stroked with round caps, and the arc optionally shaded by a gradient. Stroke widths and colors
 * come from XML attributes in init and can be changed later by setters. onMeasure fixes the square
 * arc bounds and rebuilds the gradient, and onDraw reads these together with progress, so drawing
 * relies on a measure pass having run first.
 */
package com.elvivan.lib_common_new.widget

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import android.view.animation.OvershootInterpolator
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.elvivan.module.common_new.R

/**
 * 导出圆形的进度条
 */
class ExportProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var backPaint: Paint? = null

    private var progressPaint: Paint? = null

    private var progressColors: IntArray? = null

    private var arcBounds: RectF? = null

    /**
     * Setting progress stores the value and, since animateProgress gets a duration of 0, only
     * invalidates; the value is not clamped.
     */
    var progress = 0
        set(value) {
            field = value
            animateProgress(value, 0)
        }

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.ExportProgressBar)
        backPaint = Paint().apply {
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
            isAntiAlias = true
            isDither = true
            strokeWidth = ta.getDimension(R.styleable.ExportProgressBar_backWidth, 5f)
            color = ta.getColor(R.styleable.ExportProgressBar_backColor, Color.LTGRAY)
        }
        progressPaint = Paint().apply {
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
            isAntiAlias = true
            isDither = true
            strokeWidth = ta.getDimension(R.styleable.ExportProgressBar_progressWidth, 10f)
            color = ta.getColor(R.styleable.ExportProgressBar_progressColor, Color.BLUE)
        }

        // A gradient is used only when both start and end colors are given as something other than
        // -1, the default here.
        val start = ta.getColor(R.styleable.ExportProgressBar_progressStartColor, -1)
        val end = ta.getColor(R.styleable.ExportProgressBar_progressEndColor, -1)
        if (start != -1 && end != -1) {
            progressColors = intArrayOf(start, end)
        }
        // Goes through the setter, so the XML value also requests a redraw.
        progress = ta.getInteger(R.styleable.ExportProgressBar_progress, 0)
        ta.recycle()
    }

    @SuppressLint("DrawAllocation")
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = measuredWidth - paddingLeft - paddingRight
        val height = measuredHeight - paddingTop - paddingBottom
        // Uses the smaller inner side and subtracts the thicker stroke so the whole stroke fits
        // inside; e.g. inner 200x100 with strokes 5 and 10 gives squareSize 90, left = paddingLeft
        // + 55, top = paddingTop + 5.
        val size = if (width > height) height else width
        val paint =
            if (backPaint!!.strokeWidth > progressPaint!!.strokeWidth) backPaint else progressPaint
        val squareSize = size - paint!!.strokeWidth
        val left = paddingLeft + (width - squareSize) / 2
        val top = paddingTop + (height - squareSize) / 2
        arcBounds = RectF(left, top, left + squareSize, top + squareSize)
        progressColors?.let {
            if (it.size > 1) {
                // The gradient runs along y from 0 to measuredWidth and repeats mirrored past it;
                // it is rebuilt here so it follows the measured size.
                progressPaint!!.shader =
                    LinearGradient(0f, 0f, 0f, measuredWidth.toFloat(), it, null, Shader.TileMode.MIRROR)
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawArc(arcBounds!!, 0f, 360f, false, backPaint!!)
        // Maps percent to degrees with integer math, e.g. 50 gives 180 and 33 gives 118; the arc
        // starts at 275 degrees, clockwise from the 3 o'clock direction, so near the top.
        val progressSize = progress * 360 / 100
        canvas.drawArc(arcBounds!!, 275f, progressSize.toFloat(), false, progressPaint!!)
    }

    fun setBackColor(@ColorRes color: Int) {
        backPaint?.color = ContextCompat.getColor(context, color)
        invalidate()
    }

    fun setProgressColor(@ColorRes color: Int) {
        progressPaint?.color = ContextCompat.getColor(context, color)
        invalidate()
    }

    fun setGradientColors(@ColorRes colorStart: Int, @ColorRes colorEnd: Int) {
        progressColors = intArrayOf(ContextCompat.getColor(context, colorStart), ContextCompat.getColor(context, colorEnd))
        progressPaint?.shader = LinearGradient(0f, 0f, 0f, measuredWidth.toFloat(), progressColors!!, null, Shader.TileMode.MIRROR)
        invalidate()
    }

    /** 设置背景宽度 */
    fun setBackWidth(width: Float) {
        // arcBounds is sized from stroke widths only in onMeasure, so the new width changes the
        // ring's inset only after the next measure.
        backPaint?.strokeWidth = width
    }

    /** 设置进度条宽度 */
    fun setProgressWidth(width: Float) {
        progressPaint?.strokeWidth = width
    }

    /** 设置渐变色 */
    fun setProgColor(@ColorRes colorArray: IntArray) {
        // Fewer than two color resources are ignored; the resolved colors also replace
        // progressColors, which onMeasure reuses.
        if (colorArray.size < 2) return
        val colors = colorArray.mapIndexed { index, value ->
            ContextCompat.getColor(context, value)
        }.toIntArray()
        progressColors = colors
        progressPaint?.shader =
            LinearGradient(0f, 0f, 0f, measuredWidth.toFloat(), colors, null, Shader.TileMode.MIRROR)
        invalidate()
    }

    private fun animateProgress(newValue: Int, duration: Long) {
        if (duration > 0) {
            ValueAnimator.ofInt(progress, newValue).apply {
                addUpdateListener {
                    progress = it.animatedValue as Int
                }
                interpolator = OvershootInterpolator()
                setDuration(duration)
                start()
            }
        } else {
            invalidate()
        }
    }
}
