/*
 * A gallery that turns each child around its vertical axis and shifts it in depth according to its
 * distance from the gallery's center. The constructor enables static transformations, so the
 * gallery asks getChildStaticTransformation for a matrix for each child. That method derives an
 * angle from centerX, which is updated on every size change, and transformItem turns the angle
 * into a matrix using the shared camera.
 */
package com.fendavo.app;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;

public class GalleryFlow extends Gallery {

    public final Camera camera = new Camera();
    public float maxRotationAngle = 45f;
    public float maxZoom = -120f;

    /**
     * Stays 0 until the first onSizeChanged call.
     */
    public int centerX;

    public static int getViewCenter(View view) {
        return view.getLeft() + view.getWidth() / 2;
    }

    private int getCenterOfGallery() {
        return getWidth() / 2;
    }

    public GalleryFlow(Context context) {
        this(context, null);
    }

    public GalleryFlow(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.galleryItemBackground);
    }

    public GalleryFlow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setStaticTransformationsEnabled(true);
    }

    @Override
    public boolean getChildStaticTransformation(View child, Transformation t) {

        final int childCenter = getViewCenter(child);
        final int childWidth = child.getWidth();

        t.clear();
        t.setTransformationType(Transformation.TYPE_MATRIX);

        if (childCenter == centerX) {
            transformItem(child, t, 0);
        } else {
            // The angle scales with the offset measured in child widths and is clamped to
            // ±maxRotationAngle. With centerX 500, a child center of 400 and a width of 200, it is
            // (int)(45 × 0.5) = 22; an offset of two widths gives 90, which is clamped to 45.
            int rotateAngle = (int) (maxRotationAngle * ((centerX - childCenter) / (float) childWidth));

            if (rotateAngle > maxRotationAngle) {
                rotateAngle = (int) maxRotationAngle;
            } else if (rotateAngle < -maxRotationAngle) {
                rotateAngle = -(int) maxRotationAngle;
            }

            transformItem(child, t, rotateAngle);

        }

        // Returning true makes the gallery apply the matrix to this child.
        return true;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        centerX = getCenterOfGallery();
    }

    public final void transformItem(View child, Transformation t, int rotateAngle) {

        // All children share one camera, so its state is saved and restored around each use.
        camera.save();

        final Matrix matrix = t.getMatrix();
        final int height = child.getHeight();
        final int width = child.getWidth();

        // Depth grows with the angle: at 22 degrees with the defaults it is 22 × -120 / 45 ≈
        // -58.7, and the centered item gets 0.
        camera.translate(0, 0, Math.abs(rotateAngle) * maxZoom / maxRotationAngle);
        camera.rotateY(rotateAngle);
        camera.getMatrix(matrix);
        // Moving the child's center to the origin before the camera matrix and back after it makes
        // the rotation pivot on the center instead of the top-left corner.
        matrix.preTranslate(-width / 2, -height / 2);
        matrix.postTranslate(width / 2, height / 2);

        camera.restore();
    }

    public void setMaxRotationAngle(float maxRotationAngle) {
        this.maxRotationAngle = maxRotationAngle;
    }

    public void setMaxZoom(float maxZoom) {
        this.maxZoom = maxZoom;
    }
}
