/*
 * Stamps a watermark image into the top-right corner of a bitmap, scaled to 6% of the source's
 * shorter side; the source is either passed in or loaded from a path.
 */
package com.elvivan.lib_common_new.util

import android.graphics.Bitmap
import com.blankj.utilcode.util.ImageUtils
import kotlin.math.min

object WatermarkUtil {

    fun addWatermark(srcBitmap: Bitmap, watermarkDesPath: String): Bitmap {
        val watermark = ImageUtils.getBitmap(watermarkDesPath)
        // For example, a 1000x800 source and a 200x100 watermark give height 48 and width 96,
        // drawn at x 889, y 15, fully opaque.
        val finalSize = min(srcBitmap.width, srcBitmap.height) * 0.06f
        val scaleRatio = finalSize / watermark.height
        val final = ImageUtils.scale(
            watermark,
            (watermark.width * scaleRatio).toInt(),
            finalSize.toInt()
        )
        val result = ImageUtils.addImageWatermark(
            srcBitmap,
            final,
            srcBitmap.width - final.width - 15,
            15,
            255
        )
        // The scaled copy is recycled once drawn, so it must not be used after this point.
        final.recycle()
        return result
    }

    fun addWatermarkToPath(srcImageDesPath: String, watermarkDesPath: String): Bitmap {
        val srcBitmap = ImageUtils.getBitmap(srcImageDesPath)
        return addWatermark(srcBitmap, watermarkDesPath)
    }
}
