/*
 * Checks that TempFiles.createCacheFile returns a path directly under the context's cache
 * directory. The file is not yet created on disk, and a second call gives a different file.
 */
package cachefile

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TempFilesTest {
    @Test
    fun givesNewUncreatedFilesInTheCacheDir() {
        val context = RuntimeEnvironment.getApplication()
        val first = TempFiles.createCacheFile(context)
        assertEquals(context.cacheDir, first.parentFile)
        assertFalse(first.exists())
        assertNotEquals(first, TempFiles.createCacheFile(context))
    }
}
