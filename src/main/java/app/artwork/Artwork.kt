/*
 * Maps integer codes to a MediaStore audio content URI or a Bitmap compression format, and throws
 * a plain Exception for any other code.
 */
package app.artwork

import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore

fun getArtworkUri(type: Int): Uri {
   return when (type) {
        // Only code 1 selects the albums URI, and codes 0, 2, 3 and 4 all share the media URI.
        0, 2, 3, 4 -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
        1 -> MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI //专辑uri
        else -> throw Exception("[checkArtworkType] value don't exist!")
    }
}


fun getArtworkFormat(format: Int): Bitmap.CompressFormat {
    return when (format) {
        0 -> Bitmap.CompressFormat.JPEG
        1 -> Bitmap.CompressFormat.PNG
        else -> throw Exception("[checkArtworkFormat] value don't exist!")
    }
}
