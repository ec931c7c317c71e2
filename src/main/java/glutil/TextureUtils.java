package glutil;

import android.graphics.Bitmap;
import android.opengl.GLUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * Helpers for OpenGL ES 1.x textures and vertex data.
 */
public final class TextureUtils {
    private TextureUtils() {
    }

    /**
     * The smallest power of two not below size: GL ES 1.x textures need power-of-two sides.
     */
    public static int toTextureSize(int size) {
        int textureSize = 1;
        while (textureSize < size) {
            textureSize <<= 1;
        }
        return textureSize;
    }

    /**
     * A direct buffer in native order holding the values, positioned at 0.
     */
    public static FloatBuffer toFloatBuffer(float[] values) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        fillBuffer(buffer, values);
        return buffer;
    }

    public static void fillBuffer(FloatBuffer buffer, float[] values) {
        buffer.clear();
        buffer.put(values);
        buffer.position(0);
    }

    /**
     * The corners of a quad as (x, y) pairs: top-left, bottom-left, bottom-right, top-right.
     */
    public static float[] quadCoords(float left, float top, float right, float bottom) {
        return new float[]{left, top, left, bottom, right, bottom, right, top};
    }

    /**
     * Uploads the bitmap into a new linear-filtered 2D texture and returns the texture's name.
     */
    public static int loadTexture(GL10 gl, Bitmap bitmap) {
        int[] textures = new int[1];
        gl.glGenTextures(1, textures, 0);
        gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[0]);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
        GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
        return textures[0];
    }
}
