/*
 * Draws a circular progress indicator. The layers are a background ring, an optional filled inner
 * disc, a centred percentage label, and a progress arc that starts at the top and sweeps clockwise
 * in proportion to progress over max. Colours, ring width, text size, max and text visibility come
 * from styled attributes with defaults. setProgress clamps the value to max and posts a redraw,
 * while the other setters only store their value.
 */
package com.fendavo.app.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.fendavo.app.R;

public class CircleProgressBar extends View {
    /**
     * STYLE_STROKE draws progress as an open arc on the ring, and STYLE_FILL draws it as a filled
     * wedge from the centre.
     */
    public static final int STYLE_STROKE = 0;
    public static final int STYLE_FILL = 1;
    public int cricleColor;
    public int cricleProgressColor;
    /**
     * The value -1, which as an ARGB int is opaque white, means no inner disc is drawn.
     */
    public int insideRoundColor = -1;
    public float ringWidth;
    public int textColor;
    public float textSize;
    public int max;
    public int progress;
    public final boolean textIsDisplayable;
    public int style = STYLE_STROKE;
    public final Paint paint = new Paint();

    public CircleProgressBar(Context context) {
        this(context, (AttributeSet) null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The getters below use indices 0 to 6 in the order of this array. Defaults apply when an
        // attribute is missing, for example max 30 and a ring width of 5 px.
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, new int[]{R.attr.circleBackgroundColor, R.attr.circleProgressDrawable, R.attr.max, R.attr.ringWidth, R.attr.textColor, R.attr.textIsDisplayable, R.attr.textSize});
        this.cricleColor = mTypedArray.getColor(0, Color.RED);
        this.cricleProgressColor = mTypedArray.getColor(1, Color.GREEN);
        this.max = mTypedArray.getInteger(2, 30);
        this.ringWidth = mTypedArray.getDimension(3, 5.0F);
        this.textColor = mTypedArray.getColor(4, Color.GREEN);
        this.textIsDisplayable = mTypedArray.getBoolean(5, true);
        this.textSize = mTypedArray.getDimension(6, 15.0F);
        mTypedArray.recycle();
    }

    public int getCricleColor() {
        return this.cricleColor;
    }

    public void setCricleColor(int cricleColor) {
        this.cricleColor = cricleColor;
    }

    public int getCricleProgressColor() {
        return this.cricleProgressColor;
    }

    public void setCricleProgressColor(int cricleProgressColor) {
        this.cricleProgressColor = cricleProgressColor;
    }

    public void setInsideRoundColor(int color) {
        this.insideRoundColor = color;
    }

    public float getRingWidth() {
        return this.ringWidth;
    }

    public void setRingWidth(float ringWidth) {
        this.ringWidth = ringWidth;
    }

    public synchronized int getMax() {
        return this.max;
    }

    public synchronized void setMax(int max) {
        if (max < 0) {
            throw new IllegalArgumentException("max not less than 0");
        } else {
            this.max = max;
        }
    }

    public float getTextSize() {
        return this.textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public int getTextColor() {
        return this.textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public synchronized int getProgress() {
        return this.progress;
    }

    public synchronized void setProgress(int progress) {
        if (progress < 0) {
            throw new IllegalArgumentException("progress not less than 0");
        } else {
            // Values above max are clamped, so 45 with max 30 becomes 30 and shows 100%.
            if (progress > this.max) {
                progress = this.max;
            }

            if (progress <= this.max) {
                this.progress = progress;
                // postInvalidate allows this to be called from a thread other than the UI thread.
                this.postInvalidate();
            }

        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.max > 0) {
            // Only the width is read. Half of it serves as both centre coordinates, so the ring
            // fits a square whose side is the view's width.
            int width = this.getWidth() / 2;
            int center = width;
            // The radius is pulled in by half the stroke so the stroke stays inside the view. With
            // width 200 and ring 10, the centre is 100 and the radius is 95.
            int radius = (int) ((float) width - this.ringWidth / 2.0F);
            this.paint.setColor(this.cricleColor);
            this.paint.setStyle(Paint.Style.STROKE);
            this.paint.setStrokeWidth(this.ringWidth);
            this.paint.setAntiAlias(true);
            canvas.drawCircle(center, center, radius, this.paint);
            if (this.insideRoundColor != -1) {
                this.paint.setColor(this.insideRoundColor);
                this.paint.setStyle(Paint.Style.FILL);
                // Centre minus the full ring width meets the inner edge of the ring stroke: 100 -
                // 10 = 90, which is 95 minus the half-stroke of 5.
                canvas.drawCircle((float) center, (float) center, (float) center - this.ringWidth, this.paint);
            }

            this.paint.setStyle(Paint.Style.FILL);
            this.paint.setColor(this.textColor);
            this.paint.setTextSize(this.textSize);
            this.paint.setTypeface(Typeface.DEFAULT_BOLD);
            this.paint.setTextAlign(Paint.Align.CENTER);
            // The percentage is truncated: 7 of 30 gives 23.33, shown as 23%.
            int percent = (int) ((float) this.progress / (float) this.max * 100.0F);
            if (this.textIsDisplayable && percent >= 0) {
                // Lowering the baseline by textSize / 2.5 roughly centres the text vertically.
                canvas.drawText(percent + "%", (float) center, (float) center + this.textSize / 2.5F, this.paint);
            }

            this.paint.setStyle(Paint.Style.STROKE);
            this.paint.setStrokeWidth(this.ringWidth);
            this.paint.setColor(this.cricleProgressColor);
            // The bounding square matches the background circle, so the progress stroke lies on
            // top of the ring.
            int left = width - radius;
            int right = width + radius;
            RectF oval = new RectF(left, left, right, right);
            if (this.style == STYLE_STROKE) {
                this.paint.setStyle(Paint.Style.STROKE);
                // The sweep is in degrees from the top of the circle: 15 of 30 gives 180.
                canvas.drawArc(oval, -90.0F, (float) (360 * this.progress) / (float) this.max, false, this.paint);
            } else if (this.style == STYLE_FILL) {
                this.paint.setStyle(Paint.Style.FILL_AND_STROKE);
                if (this.progress != 0) {
                    canvas.drawArc(oval, -90.0F, (float) (360 * this.progress) / (float) this.max, true, this.paint);
                }
            }

        }
    }
}
