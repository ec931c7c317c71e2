/*
 * Checks the StoragePaths helpers against real files in Robolectric's sandbox.
 */
package com.elvivan.lib_common_new.util

import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StoragePathsTest {
    @Test
    fun extensionIsTakenFromTheLastPathSegmentOnly() {
        // Only the last path segment counts: "a.b" as a folder name gives no extension.
        // getFileExtension keeps the dot and any query after it, such as ".jpg?w=1". An empty url
        // gives a null file name.
        assertEquals("mp4", StoragePaths.getFileExtensionWithoutDot("https://h/v/a.b/clip.mp4"))
        assertEquals(".jpg?w=1", StoragePaths.getFileExtension("https://h/x.jpg?w=1"))
        assertNull(StoragePaths.getFileExtensionWithoutDot("https://h/a.b/c"))
        assertNull(StoragePaths.getFileNameFromUrl(""))
    }

    @Test
    fun ensureDirReplacesAFileInTheWayAndHidesMedia() {
        val dir = File(StoragePaths.getAppFilesPrefix(), "frames-test")
        dir.parentFile!!.mkdirs()
        dir.writeText("not a directory")
        // A plain file standing where the folder should be is replaced by a directory, and a
        // .nomedia file is added inside. The returned path ends in a separator.
        val path = StoragePaths.ensureDir(dir.path, addNoMedia = true)
        assertEquals(dir.path + File.separator, path)
        assertTrue(dir.isDirectory)
        assertTrue(File(dir, ".nomedia").isFile)
    }

    @Test
    fun ringtoneFilesSitInTheFolderOfTheirCode() {
        // The second argument names the folder under Download/Video/CallShow and the first goes
        // into the file name, ringtone_video3.mp4 for 3. The call also creates that folder.
        val path = StoragePaths.ringtoneVideoPath(3, 7)
        assertTrue(path, path.endsWith("Download/Video/CallShow/7/ringtone_video3.mp4"))
        assertTrue(File(path).parentFile!!.isDirectory)
    }
}
