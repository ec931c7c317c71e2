/*
 * Annotation for types whose processing feeds Hilt's root inputs; it applies to types and is kept
 * in class files but not at runtime.
 */
package gl.text;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.TextUtils;

import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

import glutil.TextureUtils;
import layout.LayoutSize;

public class GlTextSprite extends GlSprite {
    public ShaderProvider shaderProvider;
    public String text;
    /**
     * True while the texture no longer matches the text; cleared after each rebuild.
     */
    public boolean dirty;
    public Paint paint;
    /**
     * -1 means no GL texture is held.
     */
    public int textureId;
    public FloatBuffer texCoords;

    public void setShaderProvider(ShaderProvider shaderProvider) {
        this.shaderProvider = shaderProvider;
    }

    public void setText(String text) {
        // Null text throws here; an unchanged string skips the rebuild.
        if (text.equals(this.text)) {
            return;
        }
        this.text = text;
        dirty = true;
    }

    /**
     * Paint setters don't set dirty, so their changes show only at the next rebuild.
     */
    public void setTextColor(int color) {
        paint.setColor(color);
    }

    public void setTypeface(Typeface tf){
        paint.setTypeface(tf);
    }

    public void setTextSize(int px){
        paint.setTextSize(px);
    }

    public GlTextSprite(String text) {
        initDefaults();
        this.text = text;
    }

    public GlTextSprite() {
        initDefaults();
    }

    private void initDefaults() {
        textureId = -1;
        sizeMode = LayoutSize.WRAP_CONTENT;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dirty = true;
    }

    @Override
    public void prepare(GL10 gl, Resources resources) {
        super.prepare(gl, resources);
        rebuildTexture(gl);
        // Clearing dirty here keeps the first draw from building the texture again.
        dirty = false;
    }

    @Override
    public void release() {
        super.release();
        FloatBuffer buffer = texCoords;
        if (buffer != null) {
            buffer.clear();
            texCoords = null;
        }
        // -1 makes a later rebuild skip glDeleteTextures for the old id.
        textureId = -1;
        paint.setShader(null);
        paint = null;
        shaderProvider = null;
    }

    public final void rebuildTexture(GL10 gl) {
        // Null or empty text builds nothing and keeps any earlier texture.
        if (!TextUtils.isEmpty(text)) {
            Rect bound = new Rect();
            paint.getTextBounds(text, 0, text.length(), bound);
            // Example: bounds left 2, right 98, top -30, bottom 8 give w 100 and h 38.
            int w = bound.left + bound.right;
            int h = bound.bottom - bound.top;
            if (shaderProvider != null) {
                paint.setShader(shaderProvider.createShader(w, h));
            } else {
                paint.setShader(null);
            }
            int texW = TextureUtils.toTextureSize(w);
            int texH = TextureUtils.toTextureSize(h);
            Bitmap bitmap = Bitmap.createBitmap(texW, texH, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // A baseline at -bound.top, 30 in the example, puts the tallest glyph on the bitmap's
            // top row.
            canvas.drawText(text, 0, -bound.top, paint);
            // texture coordinates cover only the text area of the bitmap
            float texCoordX = w * 1f / texW;
            // If toTextureSize gave 128 and 64, the coords would be 100/128 = 0.78 and 38/64 =
            // 0.59.
            float texCoordY = h * 1f / texH;
            // Later rebuilds refill the existing buffer instead of allocating a new one.
            if (texCoords == null) {
                texCoords = TextureUtils.toFloatBuffer(TextureUtils.quadCoords(0, 0, texCoordX, texCoordY));
            } else {
                TextureUtils.fillBuffer(texCoords, TextureUtils.quadCoords(0, 0, texCoordX, texCoordY));
            }
            // The previous texture is freed before its id is overwritten.
            if (textureId != -1) {
                gl.glDeleteTextures(1, new int[]{textureId}, 0);
            }
            textureId = TextureUtils.loadTexture(gl, bitmap);
            bitmap.recycle();
            if (sizeMode == LayoutSize.WRAP_CONTENT) {
                // Only a zero size is filled, so a size set earlier, by hand or by a previous
                // rebuild, stays when the text changes.
                if (bounds.getWidth() == 0) {
                    setWidth(w);
                }
                if (bounds.getHeight() == 0) {
                    setHeight(h);
                }
            }
        }
    }

    @Override
    public void draw(GL10 gl, Resources resources, float duration) {
        // The rebuild runs even while hidden, so the texture is current once shown.
        if (dirty) {
            rebuildTexture(gl);
            dirty = false;
        }

        if (hidden) {
            return;
        }
        // No texture coords means nothing was built, e.g. for empty text, so only the base sprite
        // draws.
        if (texCoords == null) {
            super.draw(gl, resources, duration);
            return;
        }

        gl.glPushMatrix();

        // With pivot 50 and scale 2 the shift is 50 × (0.5 − 1) = −25 in scaled units, so the
        // pivot lands at translateX + 2 × (50 − 25) = translateX + 50, unmoved.
        gl.glTranslatef(translateX, translateY, 0);
        gl.glScalef(scaleX, scaleY, 0);
        // keeps the pivot of the bounds in place while scaling
        gl.glTranslatef(bounds.getPivotX() * (1f / scaleX - 1f), bounds.getPivotY() * (1f / scaleY - 1f), 0);
        gl.glEnable(GL10.GL_TEXTURE_2D);
        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer);
        gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texCoords);
        gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId);
        // Alpha goes into all four channels, fading colour and coverage together.
        gl.glColor4f(alpha, alpha, alpha, alpha);
        gl.glDrawElements(GL10.GL_TRIANGLES, INDICES.length, GL10.GL_UNSIGNED_SHORT, indexBuffer);
        gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        gl.glDisable(GL10.GL_TEXTURE_2D);

        gl.glPopMatrix();

        // The vertex array stays enabled past the pop and is switched off just before the base
        // draw.
        gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
        super.draw(gl, resources, duration);
    }

    public interface ShaderProvider {
        /**
         * Receives the measured text width and height, e.g. to span a gradient across the text.
         */
        Shader createShader(float textWidth, float textHeight);
    }
}
