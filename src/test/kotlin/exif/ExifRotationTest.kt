/*
 * Checks ExifRotation in two ways. rotationFromBytes, given a minimal in-memory JPEG, is expected
 * to return 90. rotationFromFile, given a path that does not exist, is expected to return 0 rather
 * than throw, so unreadable input means no rotation.
 */
package exif

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ExifRotationTest {
    // a JPEG holding only an Exif segment whose orientation tag (0x0112) is 6, "rotate 90"
    private val jpeg = intArrayOf(
        0xFF, 0xD8, 0xFF, 0xE1, 0x00, 0x22, 'E'.code, 'x'.code, 'i'.code, 'f'.code, 0, 0,
        'M'.code, 'M'.code, 0x00, 0x2A, 0, 0, 0, 8,
        0, 1, 0x01, 0x12, 0, 3, 0, 0, 0, 1, 0, 6, 0, 0, 0, 0, 0, 0, 0, 0,
        0xFF, 0xD9
    ).map { it.toByte() }.toByteArray()

    @Test
    fun readsRotationFromBytes() {
        assertEquals(90, ExifRotation.rotationFromBytes(jpeg))
    }

    @Test
    fun unreadableFileGivesZero() {
        assertEquals(0, ExifRotation.rotationFromFile(File("/no/such/picture.jpg")))
    }
}
