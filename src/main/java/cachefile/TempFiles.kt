/*
 * Builds a File with a random UUID name under the app cache directory, without creating it on
 * disk.
 */
package cachefile

import android.content.Context
import java.io.File
import java.util.UUID

object TempFiles {
    /**
     * 返回缓存目录下一个随机命名的文件（不会创建该文件）
     */
    fun createCacheFile(context: Context): File {
        val fileName = UUID.randomUUID().toString()
        return File(context.cacheDir, fileName)
    }
}
