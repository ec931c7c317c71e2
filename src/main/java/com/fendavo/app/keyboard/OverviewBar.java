/*
 * Draws a scaled picture of the whole keyboard, shades what lies outside the visible range, and
 * turns taps and drags into scroll positions. onSizeChanged sets the scale at one fifty-second of
 * the width per white key and needs keyBoards set by then. setScrollOffset converts the keyboard's
 * pixel offset to bar pixels and schedules a redraw through a Handler. Touches do the reverse and
 * centre the visible window on the finger. The decoded picture is shared through a static cache.
 */
package com.fendavo.app.keyboard;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.fendavo.app.R;

/**
 * Overview of the whole keyboard that darkens the keys outside the visible range.
 */
public class OverviewBar extends View implements KeyMovedListener {
  public final Path path = new Path();
  public final RectF rect = new RectF();
  public final float[] cornerRadii = new float[8];
  /**
   * Posts invalidate to the looper of the thread that created the view instead of calling it
   * directly.
   */
  public final Handler handler = new InvalidateHandler(this);
  public final boolean flipVertically;
  public final Paint bitmapPaint;
  public final Paint overlayPaint;
  public final Rect hitRect;
  public Keyboard keyBoards;
  public Bitmap bitmap;
  public float overlayCornerRadius;
  public float whiteKeyWidth;
  public float width; //此byId.width为 TopBarview的长度
  public float height; //TopBarview的高度
  public float lastTouchX = 0;
  public boolean dragging = false;
  public float leftOffset;
  public float visibleRightEdge;

  public OverviewBar(Context context, AttributeSet attrs) {
    super(context, attrs);
    TypedArray params = context.obtainStyledAttributes(attrs, R.styleable.OverviewBar);
    flipVertically = params.getBoolean(R.styleable.OverviewBar_turn, false);// turn default is false
    overlayCornerRadius = params.getDimension(R.styleable.OverviewBar_overlayCornerRadius, 0);
    params.recycle();
    bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    overlayPaint = new Paint();
    overlayPaint.setColor(Color.BLACK);
    // An alpha of 0x7A out of 255 gives a partly see-through black shade.
    overlayPaint.setAlpha(0x7A);
    hitRect = new Rect();
    loadBitmap();
  }

  /**
   * Shades the band across the full height and rounds only the requested corners; a band whose
   * right edge is not past its left draws nothing.
   */
  public final void drawOverlay(Canvas canvas, float leftEdge, float rightEdge, boolean roundLeftCorners, boolean roundRightCorners) {
    if (rightEdge <= leftEdge) {
      return;
    }

    if (overlayCornerRadius <= 0 || (!roundLeftCorners && !roundRightCorners)) {
      canvas.drawRect(leftEdge, 0, rightEdge, height, overlayPaint);
      return;
    }

    float leftRadius = roundLeftCorners ? overlayCornerRadius : 0;
    float rightRadius = roundRightCorners ? overlayCornerRadius : 0;
    // Path.addRoundRect reads x/y radius pairs clockwise from the top-left, so indices 0-1 and 6-7
    // are the left corners and 2-5 the right.
    cornerRadii[0] = leftRadius;
    cornerRadii[1] = leftRadius;
    cornerRadii[2] = rightRadius;
    cornerRadii[3] = rightRadius;
    cornerRadii[4] = rightRadius;
    cornerRadii[5] = rightRadius;
    cornerRadii[6] = leftRadius;
    cornerRadii[7] = leftRadius;

    rect.set(leftEdge, 0, rightEdge, height);
    path.reset();
    path.addRoundRect(rect, cornerRadii, Path.Direction.CW);
    canvas.drawPath(path, overlayPaint);
  }

  /**
   * Decodes once into the static cache, and later instances and reloads reuse that bitmap.
   */
  public final void loadBitmap() {
    if (BitmapCache.overviewBitmap == null) {
      BitmapCache.overviewBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.overviewbar);
    }
    bitmap = BitmapCache.overviewBitmap;
  }

  public void setScrollOffset(float offset) {
    float keyWidth = keyBoards.getKeyWidth();
    // Scales by the ratio of widths: with a key width of 100, a white key width of 10 and an
    // offset of 500, leftOffset becomes 50, which is five white keys in.
    leftOffset = offset * whiteKeyWidth / keyWidth;
    visibleRightEdge = leftOffset + keyBoards.getVisibleWhiteKeyNum() * whiteKeyWidth;
    handler.sendEmptyMessage(1);
  }

  @Override public void onAttachedToWindow() {
    super.onAttachedToWindow();
    this.invalidate();
    setLayerType(View.LAYER_TYPE_SOFTWARE, null);
  }

  @Override public void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    if (bitmap == null) {
      loadBitmap();
      if (bitmap == null)
        return;
    }

    try {
      if (flipVertically) {
        int restoreTo = canvas.save();
        // Mirrors about the middle row, so one picture serves the turned bar.
        canvas.scale(1, -1, 0, height / 2f);
        canvas.drawBitmap(bitmap, null, new RectF(0, 0, width, height), bitmapPaint);
        canvas.restoreToCount(restoreTo);
      } else {
        canvas.drawBitmap(bitmap, null, new RectF(0, 0, width, height), bitmapPaint);
      }
      // Shades the keys left of the window with its left end rounded, and the keys right of it
      // with its right end rounded.
      drawOverlay(canvas, 0, leftOffset, true, false);
      drawOverlay(canvas, visibleRightEdge, width, false, true);
    } catch (NullPointerException e) {
      //倒推bitmap为空，所以需要重新加载
      loadBitmap();
      invalidate();
    }
  }

  @Override public void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);

    width = w;
    height = h;
    // An 88-key keyboard has 52 white keys, so each white slot is a fifty-second of the width.
    whiteKeyWidth = w / 52f;
    leftOffset = keyBoards.getLeftWhiteKeyNum() * whiteKeyWidth;
    visibleRightEdge = leftOffset + keyBoards.getVisibleWhiteKeyNum() * whiteKeyWidth;
    forceLayout();
    invalidate();
  }

  @Override public boolean onTouchEvent(MotionEvent event) {
    float x = event.getX();
    float y = event.getY();
    int action = event.getAction();

    switch (action) {
      case MotionEvent.ACTION_DOWN:
        lastTouchX = x;
        dragging = false;

        // A press outside hitRect jumps there and centres the window. With a white key width of
        // 10, 10 visible keys and x = 200, the offset is (200 - 50) / 10 = 15 key widths.
        if (!hitRect.contains((int) x, (int) y)) {
          ((KeyBoards) keyBoards).scrollToOffset(keyBoards.getKeyWidth() * ((x - keyBoards.getVisibleWhiteKeyNum() * whiteKeyWidth / 2) / whiteKeyWidth));
        }

        break;

      case MotionEvent.ACTION_MOVE:
        // Moves of 5 px or less from the press are ignored until a drag starts; after that every
        // move scrolls until the next press resets dragging.
        if ((keyBoards != null) && (dragging || Math.abs(x - lastTouchX) > 5)) {
          ((KeyBoards) keyBoards).scrollToOffset(keyBoards.getKeyWidth() * ((x - keyBoards.getVisibleWhiteKeyNum() * whiteKeyWidth / 2) / whiteKeyWidth));
          dragging = true;
        }
    }

    // Consuming every event keeps the rest of the gesture coming to this view.
    return true;
  }

  public static class InvalidateHandler extends Handler {

    public final OverviewBar overview;

    public InvalidateHandler(OverviewBar overview) {
      this.overview = overview;
    }

    @Override public void handleMessage(Message msg) {
      overview.invalidate();
    }
  }

  /**
   * Static fields keep the decoded bitmap beyond the life of any one view.
   */
  public static class BitmapCache {
    public static Bitmap spareBitmap;
    public static Bitmap overviewBitmap;
  }
}
