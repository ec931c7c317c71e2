/*
 * Reads the EXIF orientation of an image as rotation degrees, from bytes or from a file path.
 * rotationFromBytes lets IOException escape to its caller, while the other two return 0 on any
 * exception.
 */
package exif

import androidx.exifinterface.media.ExifInterface
import java.io.ByteArrayInputStream
import java.io.File
import java.io.IOException

object ExifRotation {

    @Throws(IOException::class)
    fun rotationFromBytes(bytes: ByteArray): Int {
        return ExifInterface(ByteArrayInputStream(bytes)).rotationDegrees
    }

    fun rotationFromFile(file: File): Int {
        return try {
            ExifInterface(file.absolutePath).rotationDegrees
        } catch (e: Exception) {
            0
        }
    }

    fun rotationOrZero(bytes: ByteArray): Int {
        return try {
            rotationFromBytes(bytes)
        } catch (e: Exception) {
            0
        }
    }
}
