package gl.text;

import android.content.res.Resources;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;

import glutil.TextureUtils;
import layout.LayoutSize;

/**
 * Base of the OpenGL ES 1.x sprites: a quad of the bounds' size (two triangles), with a
 * translation, a scale about the bounds' pivot, an opacity and a hidden flag.
 */
public abstract class GlSprite {
    /** The quad's two triangles over the corners top-left, bottom-left, bottom-right, top-right. */
    protected static final short[] INDICES = {0, 1, 2, 0, 2, 3};

    protected LayoutSize sizeMode;
    protected final Bounds bounds = new Bounds();
    protected boolean hidden;
    protected float translateX;
    protected float translateY;
    protected float scaleX = 1f;
    protected float scaleY = 1f;
    protected float alpha = 1f;
    protected FloatBuffer vertexBuffer;
    protected ShortBuffer indexBuffer;

    /**
     * Builds the vertex and index buffers.
     */
    public void prepare(GL10 gl, Resources resources) {
        vertexBuffer = TextureUtils.toFloatBuffer(vertices());
        indexBuffer = ByteBuffer.allocateDirect(INDICES.length * 2).order(ByteOrder.nativeOrder()).asShortBuffer();
        indexBuffer.put(INDICES);
        indexBuffer.position(0);
    }

    public void release() {
        vertexBuffer = null;
        indexBuffer = null;
    }

    /**
     * Called once a frame with the time passed; a subclass draws itself, then calls this.
     */
    public void draw(GL10 gl, Resources resources, float duration) {
    }

    public void setWidth(int width) {
        bounds.width = width;
        updateVertices();
    }

    public void setHeight(int height) {
        bounds.height = height;
        updateVertices();
    }

    private void updateVertices() {
        if (vertexBuffer != null) {
            TextureUtils.fillBuffer(vertexBuffer, vertices());
        }
    }

    /** (x, y, z) of the corners, in the order of TextureUtils.quadCoords. */
    private float[] vertices() {
        float w = bounds.width;
        float h = bounds.height;
        return new float[]{0, 0, 0, 0, h, 0, w, h, 0, w, 0, 0};
    }

    /**
     * The sprite's size; its pivot, the centre, stays in place when the sprite is scaled.
     */
    public static class Bounds {
        int width;
        int height;

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public float getPivotX() {
            return width / 2f;
        }

        public float getPivotY() {
            return height / 2f;
        }
    }
}
