/*
 * Draws one key of an upside-down keyboard. layout sets x, y, width and height, with black keys
 * placed against the bottom edge, and draw reads those bounds and mirrors each bitmap vertically
 * around the key's center. White keys go through drawKeyWithLabel, which adds the pressed
 * highlight and an octave-colored label; black keys go through drawFlippedBitmap. Bitmaps are
 * decoded lazily from the Resources handed to setResources, so that call must come before the
 * first draw or keys stay blank. Paints and bitmaps are static and shared by every key.
 */
package com.fendavo.app.keyboard;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;

import com.fendavo.app.R;

/**
 * 翻转键盘的琴键
 * 显示逻辑：
 * - 白键：使用up/down位图，显示文字标签
 * - 黑键：使用up/down位图，不显示文字标签
 */
public class FlippedKey extends BaseKey {
    /**
     * A showLabels value of MODE_NONE hides labels; any other value lets drawKeyWithLabel draw
     * one.
     */
    public static final int MODE_NONE = 0;
    /**
     * ROUND_RATIO sets the black-key highlight corner radius as a share of the inset width;
     * CORNER_RATIO does the same for the white-key highlight from the full key width.
     */
    public static final float ROUND_RATIO = 0.35f;
    public static final float CORNER_RATIO = 0.15f;

    // 白键按下高亮配色
    public static final int SHADOW_START_COLOR = 0xFFA85000; // 深橙（上）
    public static final int SHADOW_END_COLOR   = 0xFFFF9530; // 浅橙（下）
    public static final int HIGHLIGHT_COLOR    = 0x40000000; // 左右两侧的半透明黑

    // 黑键渐变参数
    public static final int GRADIENT_START_COLOR = 0x00FF8800;
    public static final int GRADIENT_END_COLOR = 0xFFFF9A40;
    public static final float INSET_X_RATIO = 0.18f; // 左右收缩比例
    public static final float INSET_Y_RATIO = 0.15f; // 底部收缩比例

    /**
     * These paints are shared by every key, but color, size or shader is set again before each
     * use, so nothing carries over from the previous key.
     */
    public static final Paint labelBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public static final Paint labelTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public static final Paint shadePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    // 位图资源
    public static Bitmap whiteUpBitmap;
    public static Bitmap whiteDownBitmap;
    public static Bitmap blackUpBitmap;
    public static Bitmap blackDownBitmap;
    /**
     * This flag becomes true only after a pass with resources available; while resources is null
     * it stays false, so later draws retry.
     */
    public static boolean bitmapsLoaded = false;
    /**
     * This field is separate from WhiteKey's own static copy, so each class needs its own
     * setResources call.
     */
    public static android.content.res.Resources resources;

    public FlippedKey(int keyIndex) {
        // (keyIndex + 9) % 12 gives the semitone counted from C: keyIndex 0 gives 9 and keyIndex 3
        // gives 0. A zero entry in BLACK_KEY_FLAGS marks a white key.
        super(keyIndex, Keyboard.BLACK_KEY_FLAGS[(keyIndex + 9) % 12] == 0);
        
        if (isWhite) {
            // For white semitones this table yields ordinals 0 to 6 (semitone 5 gives 3, for
            // example). Black keys leave whiteIndex unset here.
            whiteIndex = Keyboard.KEY_TO_WHITE_COUNT[(keyIndex + 9) % 12];
        }
    }

    /**
     * 加载位图资源
     */
    public static void loadBitmaps() {
        // Returning without setting the flag when resources is null means a call made after
        // setResources still decodes.
        if (bitmapsLoaded || resources == null) {
            return;
        }
        
        // Each bitmap is decoded only while still null, so one already assigned is kept. Once the
        // flag is set, no further decoding happens.
        if (whiteUpBitmap == null) {
            whiteUpBitmap = BitmapFactory.decodeResource(resources, R.mipmap.white_up);
        }
        if (whiteDownBitmap == null) {
            whiteDownBitmap = BitmapFactory.decodeResource(resources, R.mipmap.white_down);
        }
        if (blackUpBitmap == null) {
            blackUpBitmap = BitmapFactory.decodeResource(resources, R.mipmap.black_up);
        }
        if (blackDownBitmap == null) {
            blackDownBitmap = BitmapFactory.decodeResource(resources, R.mipmap.black_down);
        }
        bitmapsLoaded = true;
    }

    /**
     * 设置资源对象（在第一次使用前调用）
     */
    public static void setResources(android.content.res.Resources res) {
        resources = res;
    }

    @Override
    public void draw(Canvas canvas, float keySizeDp, int labelMode, int showLabels) {
        if (isWhite) {
            drawKeyWithLabel(canvas, keySizeDp, labelMode, showLabels);
        } else {
            drawFlippedBitmap(canvas);
        }
    }

    @Override
    public void layout(int left, int top, int right, int bottom, int parentHeight, float keyWidth) {
        // A non-positive height falls back to 500 so that key sizes stay positive.
        if (parentHeight <= 0) {
            parentHeight = 500;
        }

        if (isWhite) {
            // White keys span the full height. x is whiteOffset key widths from the left, so
            // whiteOffset 3 with keyWidth 100 gives x 300.
            this.y = 0;
            this.x = whiteOffset * keyWidth;
            this.width = keyWidth;
            this.height = parentHeight;
        } else {
            // Black keys take 60% of the height and sit against the bottom edge: with parentHeight
            // 500, height is 300 and y is 200. x starts 0.7 key widths past blackOffset and the
            // width is 0.6, so the center lies at blackOffset + 1; blackOffset 2 with keyWidth 100
            // spans 270 to 330.
            this.height = (int) (parentHeight * 0.6f);
            this.y = parentHeight - this.height;
            this.x = (blackOffset + 0.7f) * keyWidth;
            this.width = keyWidth * 0.6f;
        }
    }

    /**
     * 黑键高亮：在左右及底部收缩后的区域内画纵向渐变
     */
    public final void drawGradientFill(Canvas canvas, RectF rect) {
        // The fill is narrowed by 18% of the width on each side and by 15% of the height at the
        // bottom only. A 60 by 300 rect gives an inner rect 38.4 wide and 255 tall, with radius
        // 13.44. Because this is called while the canvas is mirrored, the inset and the gradient
        // direction appear vertically reversed on screen.
        float insetX = rect.width() * INSET_X_RATIO;
        float insetY = rect.height() * INSET_Y_RATIO;
        RectF inner = new RectF(rect.left + insetX, rect.top, rect.right - insetX, rect.bottom - insetY);
        float radius = inner.width() * ROUND_RATIO;

        shadePaint.setShader(new LinearGradient(inner.left, inner.top,
                inner.left, inner.bottom,
                GRADIENT_START_COLOR, GRADIENT_END_COLOR, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(inner, radius, radius, shadePaint);
    }

    /**
     * 白键高亮：上下渐变 + 左右两侧浅阴影，半径为宽度比例
     */
    public final void drawHighlight(Canvas canvas, RectF rect) {
        // The corner radius is 15% of the key width, e.g. 15 for a key 100 wide. The first pass
        // fills the whole shape with the vertical gradient.
        float radius = rect.width() * CORNER_RATIO;

        // Top/bottom gradient
        shadePaint.setShader(new LinearGradient(rect.left, rect.top,
                rect.left, rect.bottom,
                SHADOW_START_COLOR,
                SHADOW_END_COLOR,
                Shader.TileMode.CLAMP));
        canvas.drawRoundRect(rect, radius, radius, shadePaint);

        // Left/right symmetric light shade
        shadePaint.setShader(new LinearGradient(rect.left, rect.top,
                rect.right, rect.top,
                new int[]{HIGHLIGHT_COLOR, 0x00000000, 0x00000000, HIGHLIGHT_COLOR},
                new float[]{0f, 0.08f, 0.92f, 1f},
                Shader.TileMode.CLAMP));
        // The second pass draws over the first with the same rounded shape. Stops at 0.08 and 0.92
        // leave the middle 84% transparent, so only the outer strips darken.
        canvas.drawRoundRect(rect, radius, radius, shadePaint);
    }

    /**
     * 绘制翻转的位图（黑键）
     * 通过Y轴翻转实现黑键翻转效果
     */
    public final void drawFlippedBitmap(Canvas canvas) {
        // This runs on every draw; after a successful load it returns at once on the flag.
        loadBitmaps();
        
        // A highlighted key reuses the pressed bitmap, and only a highlighted key also gets the
        // gradient overlay.
        boolean useDown = this.pressed || this.highlighted;
        Bitmap bitmap = useDown ? blackDownBitmap : blackUpBitmap;
        
        // With no bitmap nothing is drawn, including the highlight.
        if (bitmap == null) {
            return;
        }

        RectF rect = new RectF(this.x, this.y, this.x + this.width, this.y + this.height);
        // save and restore confine the mirror transform to this key, so later keys and labels draw
        // on the unflipped canvas.
        canvas.save();
        // Scaling y by -1 around the rect center turns the bitmap upside down within the same
        // bounds.
        canvas.scale(1f, -1f, rect.centerX(), rect.centerY());
        canvas.drawBitmap(bitmap, null, rect, bitmapPaint);
        if (this.highlighted) {
            drawGradientFill(canvas, rect);
        }
        canvas.restore();
    }

    /**
     * 绘制带文字标签的白键
     */
    public final void drawKeyWithLabel(Canvas canvas, float keySizeDp, int labelMode, int showLabels) {
        // 先加载并绘制白键背景
        loadBitmaps();
        
        boolean useDown = this.pressed || this.highlighted;
        Bitmap bitmap = useDown ? whiteDownBitmap : whiteUpBitmap;
        
        // A missing white bitmap skips the label as well, because the label is drawn inside this
        // branch.
        if (bitmap != null) {
            RectF rect = new RectF(this.x, this.y, this.x + this.width, this.y + this.height);
            canvas.save();
            canvas.scale(1f, -1f, rect.centerX(), rect.centerY());
            canvas.drawBitmap(bitmap, null, rect, bitmapPaint);
            if (this.highlighted) {
                // 白键高亮样式：上下渐变 + 左右两侧浅阴影
                drawHighlight(canvas, rect);
            }
            // Restoring first means the label is not mirrored; drawLabel applies its own rotation
            // instead.
            canvas.restore();
            
            // 绘制文字标签
            if (showLabels != MODE_NONE && keySizeDp > 18) {
                // A label appears only when showLabels is not MODE_NONE and keySizeDp exceeds 18.
                // labelMode then picks the text, and null or empty text draws nothing.
                String label = getLabelText(labelMode);
                if (label != null && !label.isEmpty()) {
                    drawLabel(canvas, keySizeDp, label);
                }
            }
        }
    }

    public final void drawLabel(Canvas canvas, float keySizeDp, String label) {
        // The text size is 32% of keySizeDp, with 8 as the floor, and each measure below has its
        // own minimum. keySizeDp 40 gives text 12.8, padding 6 by 4, radius 6 and margin 10.
        float textSize = Math.max(keySizeDp * 0.32f, 8f);
        labelTextPaint.setTextSize(textSize);
        labelTextPaint.setTextAlign(Paint.Align.CENTER);
        labelTextPaint.setTypeface(Typeface.DEFAULT);

        Rect bounds = new Rect();
        labelTextPaint.getTextBounds(label, 0, label.length(), bounds);
        float textWidth = bounds.width();
        float textHeight = bounds.height();
        float paddingX = Math.max(textSize * 0.42f, 6f);
        float paddingY = Math.max(textSize * 0.22f, 4f);
        float radius = Math.max(textSize * 0.3f, 6f);
        float bottomMargin = Math.max(textSize * 0.4f, 10f);

        float bgWidth = textWidth + paddingX * 2f;
        float bgHeight = textHeight + paddingY * 2f;
        // The background is centered horizontally on the key and sits bottomMargin below the key's
        // top edge, which is where the bitmap's bottom lies after mirroring.
        float bgLeft = this.x + (this.width - bgWidth) / 2f;
        float bgTop = this.y + bottomMargin;

        int labelColor = getLabelColor();
        labelBackgroundPaint.setColor(labelColor);

        // 文字区域整体旋转180度，让数字和文字保持正常方向
        float textCenterX = bgLeft + bgWidth / 2f;
        float textCenterY = bgTop + bgHeight / 2f;
        
        canvas.save();
        // Rotating about the label's own center turns the box and the text together without moving
        // the box.
        canvas.rotate(180, textCenterX, textCenterY);
        
        canvas.drawRoundRect(bgLeft, bgTop, bgLeft + bgWidth, bgTop + bgHeight, radius, radius, labelBackgroundPaint);

        // 按下时使用白色字体，普通时使用深色字体
        float textY = textCenterY - bounds.exactCenterY();
        labelTextPaint.setColor(this.pressed ? 0xFFFFFFFF : 0xCC000000); // 按下时白色，普通时半透明黑
        // 在旋转后的坐标系中绘制文字，文字会正常显示
        canvas.drawText(label, textCenterX, textY, labelTextPaint);
        
        canvas.restore();
    }

    /**
     * Mode 0 gives the note name. Modes 1 and 2 index FIRST_LABELS or SECOND_LABELS by whiteIndex
     * 0 to 6. Mode 3 names only whiteIndex 0. Any other mode returns null, so no label is drawn.
     */
    public final String getLabelText(int showKeyNames) {
        switch (showKeyNames) {
            case 0:
                return getNoteName();
            case 1:
                return FIRST_LABELS[whiteIndex];
            case 2:
                return SECOND_LABELS[whiteIndex];
            case 3:
                if (whiteIndex == 0) { // 只有C键显示音名
                    return getNoteName();
                }
                return null;
            default:
                return null;
        }
    }

    public final String getNoteName() {
        // keyIndex 3 gives semitone 0 and octave 1, so the result is NOTE_NAMES[0] followed by 1.
        // keyIndex 0 gives semitone 9 and octave 0.
        int semitones = (keyIndex + 9) % 12;
        int octave = (keyIndex + 9) / 12;
        int letterIndex = getLetterIndex(semitones);
        return NOTE_NAMES[letterIndex] + octave;
    }

    public final int getLabelColor() {
        // The octave is clamped to 0..8, and 0 and 8 share the default color. keyIndex 39 gives 48
        // / 12 = 4.
        int octave = (keyIndex + 9) / 12;
        if (octave < 0) {
            octave = 0;
        } else if (octave > 8) {
            octave = 8;
        }
        switch (octave) {
            case 1:
                return 0x88FFA07A;
            case 2:
                return 0x88FFB347;
            case 3:
                return 0x88FFD700;
            case 4:
                return 0x8898FB98;
            case 5:
                return 0x8887CEEB;
            case 6:
                return 0x88DDA0DD;
            case 7:
                return 0x88B0C4DE;
            case 0:
            case 8:
            default:
                return 0x88B0B0B0;
        }
    }

    /**
     * Maps the seven white semitones to 0..6 in order; any black semitone falls back to 0.
     */
    public final int getLetterIndex(int semitone) {
        switch (semitone) {
            case 0:
                return 0;
            case 2:
                return 1;
            case 4:
                return 2;
            case 5:
                return 3;
            case 7:
                return 4;
            case 9:
                return 5;
            case 11:
                return 6;
            default:
                return 0;
        }
    }
}
