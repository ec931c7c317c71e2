/*
 * Draws one key of an upright keyboard. layout places every key from the top edge, white keys at
 * full height and black keys at 60%, and draw scales bitmaps into those bounds without mirroring.
 * White keys go through drawKeyWithLabel, which adds the pressed highlight and an octave-colored
 * label near the bottom; black keys go through drawKeyBitmap with an optional gradient overlay.
 * Bitmaps load lazily from the Resources given to setResources, in static fields apart from
 * FlippedKey's, and the Paints are static and shared by every key.
 */
package com.fendavo.app.keyboard;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;

import com.fendavo.app.R;

/**
 * 不翻转的琴键：白键带文字标签，黑键只画位图
 */
public class WhiteKey extends BaseKey {
    /**
     * A showLabels value of MODE_NONE hides labels; any other value allows one on white keys.
     */
    public static final int MODE_NONE = 0;
    /**
     * ROUND_RATIO scales the black-key overlay radius from the inset width; CORNER_RATIO scales
     * the white-key highlight radius from the full width.
     */
    public static final float ROUND_RATIO = 0.35f;
    public static final float CORNER_RATIO = 0.15f;

    // 白键按下高亮配色
    public static final int SHADOW_START_COLOR = 0xFFA85000; // 深橙（上）
    public static final int SHADOW_END_COLOR = 0xFFFF9530;   // 浅橙（下）
    public static final int HIGHLIGHT_COLOR = 0x40000000;    // 左右两侧的半透明黑

    // 黑键渐变色（透明橙到橙色）
    public static final int GRADIENT_START_COLOR = 0x00FF8800;
    public static final int GRADIENT_END_COLOR = 0xFFFF9A40;
    public static final float INSET_X_RATIO = 0.18f; // 左右收缩比例
    public static final float INSET_Y_RATIO = 0.15f; // 底部收缩比例

    /**
     * These paints are shared by every key, but each draw sets color, size or shader first, so no
     * state from another key leaks in.
     */
    public static final Paint labelBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public static final Paint labelTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public static final Paint shadePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public static Bitmap whiteUpBitmap;
    public static Bitmap whiteDownBitmap;
    public static Bitmap blackUpBitmap;
    public static Bitmap blackDownBitmap;
    /**
     * This flag stays false while resources is null, so a draw after setResources still decodes;
     * once it is true, decoding stops.
     */
    public static boolean bitmapsLoaded = false;
    /**
     * This field is separate from FlippedKey's copy, so this class needs its own setResources
     * call.
     */
    public static android.content.res.Resources resources;

    public WhiteKey(int keyIndex) {
        // (keyIndex + 9) % 12 is the semitone from C: keyIndex 0 gives 9 and keyIndex 3 gives 0. A
        // zero flag marks a white key.
        super(keyIndex, Keyboard.BLACK_KEY_FLAGS[(keyIndex + 9) % 12] == 0);
        
        if (isWhite) {
            // White semitones map to ordinals 0 to 6 here (semitone 7 gives 4, for example). Black
            // keys leave whiteIndex unset.
            whiteIndex = Keyboard.WHITE_KEY_INDEX[(keyIndex + 9) % 12];
        }
    }

    /**
     * 黑键高亮渐变
     */
    private void drawGradientFill(Canvas canvas, RectF rect) {
        // The fill is narrowed by 18% of the width per side and 15% of the height at the bottom. A
        // 60 by 300 key yields an inner rect 38.4 by 255, with radius 13.44.
        float insetX = rect.width() * INSET_X_RATIO;
        float insetY = rect.height() * INSET_Y_RATIO;
        RectF inner = new RectF(rect.left + insetX, rect.top,
                rect.right - insetX, rect.bottom - insetY);
        float radius = inner.width() * ROUND_RATIO;

        shadePaint.setShader(new LinearGradient(inner.left, inner.top,
                inner.left, inner.bottom,
                GRADIENT_START_COLOR, GRADIENT_END_COLOR, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(inner, radius, radius, shadePaint);
    }

    /**
     * 高亮效果（上下渐变+左右两侧浅阴影）
     */
    private void drawHighlight(Canvas canvas, RectF rect) {
        // The radius is 15% of the key width, e.g. 15 for a key 100 wide. The first pass covers
        // the whole key with the vertical gradient.
        float radius = rect.width() * CORNER_RATIO;

        // 上下渐变
        shadePaint.setShader(new LinearGradient(rect.left, rect.top,
                rect.left, rect.bottom,
                SHADOW_START_COLOR,
                SHADOW_END_COLOR,
                Shader.TileMode.CLAMP));
        canvas.drawRoundRect(rect, radius, radius, shadePaint);

        // 左右对称浅阴影（向内渐淡）
        shadePaint.setShader(new LinearGradient(rect.left, rect.top,
                rect.right, rect.top,
                new int[]{HIGHLIGHT_COLOR, 0x00000000, 0x00000000, HIGHLIGHT_COLOR},
                new float[]{0f, 0.08f, 0.92f, 1f},
                Shader.TileMode.CLAMP));
        // The second pass uses the same shape. Stops at 0.08 and 0.92 keep the middle 84% clear,
        // so only the outer strips darken.
        canvas.drawRoundRect(rect, radius, radius, shadePaint);
    }

    /**
     * 绘制带文字标签的白键
     */
    private void drawKeyWithLabel(Canvas canvas, float keySizeDp, int labelMode, int showLabels) {
        // 先加载并绘制白键背景
        loadBitmaps();
        
        // A highlighted key also uses the down bitmap, then adds the highlight on top.
        boolean renderDown = pressed || highlighted;
        Bitmap bitmap = renderDown ? whiteDownBitmap : whiteUpBitmap;
        
        // Without a bitmap, neither the key nor its label is drawn.
        if (bitmap != null) {
            RectF rect = new RectF(x, y, x + width, y + height);
            canvas.drawBitmap(bitmap, null, rect, bitmapPaint);
            if (highlighted) {
                drawHighlight(canvas, rect);
            }
            
            // 绘制文字标签
            if (showLabels != MODE_NONE && keySizeDp > 18) {
                // A label needs showLabels other than MODE_NONE and keySizeDp above 18. labelMode
                // picks the text, and null or empty text is skipped.
                String label = getLabelText(labelMode);
                if (label != null && !label.isEmpty()) {
                    drawLabel(canvas, keySizeDp, label);
                }
            }
        }
    }

    /**
     * 加载位图
     */
    private static void loadBitmaps() {
        // Returning early leaves the flag unset, so the bitmaps are decoded on the first call made
        // after resources is set.
        if (bitmapsLoaded || resources == null) {
            return;
        }
        if (whiteUpBitmap == null) {
            whiteUpBitmap = android.graphics.BitmapFactory.decodeResource(resources, R.mipmap.white_up);
        }
        if (whiteDownBitmap == null) {
            whiteDownBitmap = android.graphics.BitmapFactory.decodeResource(resources, R.mipmap.white_down);
        }
        if (blackUpBitmap == null) {
            blackUpBitmap = android.graphics.BitmapFactory.decodeResource(resources, R.mipmap.black_up);
        }
        if (blackDownBitmap == null) {
            blackDownBitmap = android.graphics.BitmapFactory.decodeResource(resources, R.mipmap.black_down);
        }
        bitmapsLoaded = true;
    }

    /**
     * 绘制文字标签
     */
    private void drawLabel(Canvas canvas, float keySizeDp, String label) {
        // With the floor of 8, any keySizeDp below 25 gives text size 8. Since labels need more
        // than 18, the range 18 to 25 always uses 8.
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
        float bgLeft = x + (width - bgWidth) / 2f;
        // The box bottom sits bottomMargin above the key's bottom edge. With y 0, height 500,
        // bgHeight 20 and margin 10, bgTop is 470.
        float bgTop = y + height - bgHeight - bottomMargin;

        int labelColor = getLabelColor();
        labelBackgroundPaint.setColor(labelColor);
        canvas.drawRoundRect(bgLeft, bgTop, bgLeft + bgWidth, bgTop + bgHeight, radius, radius, labelBackgroundPaint);

        float textX = bgLeft + bgWidth / 2f;
        // getTextBounds is relative to the baseline, so subtracting exactCenterY centers the
        // glyphs vertically in the box.
        float textY = bgTop + bgHeight / 2f - bounds.exactCenterY();
        // 普通时使用 0xCC000000（黑色，透明度80%），按下时使用白色
        labelTextPaint.setColor(pressed ? 0xFFFFFFFF : 0xCC000000);
        canvas.drawText(label, textX, textY, labelTextPaint);
    }

    private String getNoteName() {
        int semitones = (keyIndex + 9) % 12;
        // keyIndex 15 gives semitone 0 and octave 2, so the result is NOTE_NAMES[0] followed by 2.
        int octave = (keyIndex + 9) / 12;
        int letterIndex = getLetterIndex(semitones);
        return NOTE_NAMES[letterIndex] + octave;
    }

    /**
     * This is reached only from white keys through getLabelText, so the black-semitone default of
     * 0 is never used here.
     */
    private int getLetterIndex(int semitone) {
        switch (semitone) {
            case 0: return 0; // C
            case 2: return 1; // D
            case 4: return 2; // E
            case 5: return 3; // F
            case 7: return 4; // G
            case 9: return 5; // A
            case 11: return 6; // B
            default: return 0;
        }
    }

    /**
     * 获取标签颜色（基于八度）
     */
    private int getLabelColor() {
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
     * 获取标签文本
     */
    private String getLabelText(int showKeyNames) {
        // Mode 0 gives the note name, modes 1 and 2 index the label tables by whiteIndex, and mode
        // 3 names only whiteIndex 0. Any other mode returns null.
        switch (showKeyNames) {
            case 0:
                return getNoteName();
            case 1:
                return FIRST_LABELS[whiteIndex];
            case 2:
                return SECOND_LABELS[whiteIndex];
            case 3:
                if (whiteIndex == 0) {
                    return getNoteName();
                }
                return null;
            default:
                return null;
        }
    }

    @Override
    public void draw(Canvas canvas, float whiteKeyHeight, int labelMode, int showLabels) {
        if (isWhite) {
            // Whatever arrives as whiteKeyHeight is used as keySizeDp, both for the size gate and
            // for the text size.
            drawKeyWithLabel(canvas, whiteKeyHeight, labelMode, showLabels);
        } else {
            drawKeyBitmap(canvas, labelMode, showLabels);
        }
    }

    @Override
    public void layout(int left, int top, int right, int bottom, int height, float keyWidth) {
        // A non-positive height falls back to 500 so that key sizes stay positive.
        if (height <= 0) {
            height = 500;
        }

        // Every key starts at y 0, so black keys hang from the top edge; with height 500, a black
        // key is 300 tall.
        this.y = 0;
        if (isWhite) {
            this.x = whiteOffset * keyWidth;
            this.width = keyWidth;
            this.height = height;
        } else {
            // The black key is centered at blackOffset + 1 key widths: blackOffset 2 with keyWidth
            // 100 spans x 270 to 330.
            this.x = (blackOffset + 0.7f) * keyWidth;
            this.width = keyWidth * 0.6f;
            this.height = (int) (height * 0.6f);
        }
    }

    /**
     * Call this before the first draw; FlippedKey.setResources does not fill this class's fields.
     */
    public static void setResources(android.content.res.Resources res) {
        resources = res;
    }

    public final void drawKeyBitmap(Canvas canvas, int labelMode, int showLabels) {
        loadBitmaps();
        // A highlighted black key shows the down bitmap plus the gradient. With no bitmap, nothing
        // is drawn.
        boolean renderDown = pressed || highlighted;
        Bitmap bitmap = renderDown ? blackDownBitmap : blackUpBitmap;
        if (bitmap != null) {
            RectF rect = new RectF(x, y, x + width, y + height);
            canvas.drawBitmap(bitmap, null, rect, bitmapPaint);
            if (highlighted) {
                drawGradientFill(canvas, rect);
            }
        }
    }
}
