/*
 * Saves videos, audio files and bitmaps where the gallery and Downloads can see them, choosing by
 * Android version between writing a file under shared DCIM storage and inserting a MediaStore row.
 * The saveVideo, saveAudio and saveBitmap entry points compare SDK_INT with Q and hand off to one
 * of two methods. The legacy method copies or encodes into a File, then asks
 * MediaScannerConnection to index it. The MediaStore method inserts a pending row, streams bytes
 * through the ContentResolver, then clears IS_PENDING. The video and audio MediaStore paths rely
 * on getMimeType for the MIME column and getAudioDuration for the duration column, while
 * copyFileToDownloads first asks findDownloadUri for an existing entry.
 */
package com.elvivan.lib_common_new.util

import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMetadataRetriever
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.webkit.MimeTypeMap

import androidx.annotation.RequiresApi

import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SDCardUtils

import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.nio.ByteBuffer
import java.util.Locale

/**
 * Holds no state: every method takes what it needs as arguments, so calls can come in any order.
 * RELATIVE_PATH, IS_PENDING and MediaStore.Downloads exist only from API 29, which is why those
 * methods carry RequiresApi Q and why saveVideo, saveAudio and saveBitmap check SDK_INT before
 * calling them.
 */
object MediaStoreUtil {

    /**
     * Export by direct copy in below Android Q
     * @param context Context
     * @param path Export video path
     * @return true or false
     */
    @JvmStatic
    fun copyVideoToGallery(context: Context, path: String?): Boolean {
        // Returns false without touching storage when FileUtils.isFileExists rejects the path.
        if (!FileUtils.isFileExists(path)) {
            return false
        }

        // The !! relies on the existence check above, which returns false for a null path.
        val orgFile = File(path!!)
        // Destination is <external storage root>/DCIM/<packageName>/Video/<source file name>; a
        // file already there with that name is overwritten when the output stream opens it.
        val destFile =
            File(
                SDCardUtils.getSDCardPathByEnvironment() +
                    File.separator +
                    Environment.DIRECTORY_DCIM +
                    File.separator +
                    context.packageName +
                    File.separator +
                    "Video" + File.separator + orgFile.name
            )

        FileUtils.copy(orgFile, destFile)
        // Copies in 1024-byte chunks until read returns -1, writing only len bytes each time
        // because the last read may fill part of the buffer: a 2500-byte file reads 1024, 1024,
        // 452, then -1.
        var fis: FileInputStream? = null
        var bos: BufferedOutputStream? = null
        try {
            fis = FileInputStream(orgFile)
            bos = BufferedOutputStream(FileOutputStream(destFile))
            val buffSize = 1024
            val buf = ByteArray(buffSize)
            var len: Int
            len = fis.read(buf)
            while (len != -1) {
                bos.write(buf, 0, len)
                len = fis.read(buf)
            }

            // The scan runs asynchronously; true is returned as soon as it is requested, and the
            // callback only logs the path and the content URI the scanner assigned.
            MediaScannerConnection.scanFile(
                context,
                arrayOf(destFile.absolutePath),
                arrayOf("video/*")
            ) { path1: String?, uri: Uri? -> LogUtils.d("saveVideo2Gallery: $path1 $uri") }
            return true
        } catch (e: Exception) {
            // Any failure opening or writing the streams is printed and reported as false.
            e.printStackTrace()
            return false
        } finally {
            fis?.close()
            // flush before close pushes bytes still held in the BufferedOutputStream buffer into
            // the destination file.
            bos?.flush()
            bos?.close()
        }
    }

    /*
    * 将视频写入到MediaStore中。
    * 仅适用于Android 10及以上
    */
    @RequiresApi(Build.VERSION_CODES.Q)
    fun saveVideoToMediaStore(context: Context, path: String?): Boolean {
        if (!FileUtils.isFileExists(path)) {
            return false
        }

        val videoFile = File(path!!)
        // For a plain absolute path getMimeType takes its extension branch; an unknown or missing
        // extension gives null, which falls back to video/mp4.
        var mimeType = getMimeType(context, videoFile.absolutePath)
        if (mimeType == null || mimeType.isEmpty()) {
            mimeType = "video/mp4"
        }

        val values = ContentValues()
        val timestamp = System.currentTimeMillis()
        values.put(MediaStore.Video.Media.TITLE, videoFile.name) //标题
        values.put(MediaStore.Video.Media.DISPLAY_NAME, videoFile.name) //文件名
        // DATE_ADDED and DATE_MODIFIED are in seconds while DATE_TAKEN stays in milliseconds,
        // hence /1000 only on the first two: 1234567 ms becomes 1234 s.
        values.put(MediaStore.Video.Media.DATE_MODIFIED, timestamp / 1000) //修改时间
        values.put(MediaStore.Video.Media.DATE_ADDED, timestamp / 1000) //添加时间
        values.put(MediaStore.Video.Media.DATE_TAKEN, timestamp) //拍摄时间
        // getAudioDuration returns whole seconds (0 on failure), so the stored milliseconds are
        // rounded down: a 12,345 ms clip is read as 12 and stored as 12000.
        values.put(MediaStore.Video.Media.DURATION, getAudioDuration(videoFile.absolutePath) * 1000L)
        values.put(MediaStore.Video.Media.MIME_TYPE, mimeType) //文件类型
        values.put(
            MediaStore.Video.Media.RELATIVE_PATH,
            Environment.DIRECTORY_DCIM + File.separator + context.packageName + File.separator + "Video"
        ) //存放路径
        // IS_PENDING = 1 hides the new item from other apps while its bytes are written; it has to
        // be cleared after the copy for the gallery to show it.
        values.put(MediaStore.Video.Media.IS_PENDING, 1) //标记为待处理

        var fis: FileInputStream? = null
        var resolver: ContentResolver? = null
        var os: OutputStream? = null
        var uri: Uri? = null
        try {
            resolver = context.contentResolver //获取ContentResolver
            // insert returns the content URI of the new row; null means MediaStore created
            // nothing, so false is returned with nothing to remove.
            uri =
                resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values) //插入到MediaStore中
            if (uri == null) {
                return false
            }
            os = resolver.openOutputStream(uri) //获取输出流
            if (os != null) {
                fis = FileInputStream(videoFile)
                fis.copyTo(os)
            }
            // The same ContentValues, with IS_PENDING switched to 0, is written back, so the other
            // columns are resent unchanged.
            values.put(MediaStore.Video.Media.IS_PENDING, 0) //完成
            resolver.update(uri, values, null, null) //更新Uri

            // The scanner broadcast carries the content URI returned by insert, not a file path.
            context.sendBroadcast(
                Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    uri
                )
            ) //同步数据到系统图库

            return true
        } catch (e: Exception) {
            e.printStackTrace()
            // uri is non-null only once insert succeeded, so the row (and its file) is deleted
            // only when there is one, leaving no half-written pending item.
            if (uri != null) {
                //存储失败后 删除创建的视频 因为此时uri不为空
                resolver?.delete(uri, null, null)
            }
            return false
        } finally {
            // Runs on every exit, including the early return on a null uri.
            values.clear()
            fis?.close()
            os?.flush()
            os?.close()
        }
    }

    /*
    * 使用文件流复制的方式将音频保存到指定文件夹中
    * 适用于android 10以下
    */
    @JvmStatic
    fun copyAudioToGallery(context: Context, path: String?): Boolean {
        if (!FileUtils.isFileExists(path)) {
            return false
        }

        val orgFile = File(path!!)
        val destFile =
            File(
                SDCardUtils.getSDCardPathByEnvironment() +
                    File.separator +
                    Environment.DIRECTORY_DCIM +
                    File.separator +
                    context.packageName +
                    File.separator +
                    "Audio" + File.separator + orgFile.name
            )

        FileUtils.copy(orgFile, destFile)
        var fis: FileInputStream? = null
        var bos: BufferedOutputStream? = null
        try {
            fis = FileInputStream(orgFile)
            bos = BufferedOutputStream(FileOutputStream(destFile))
            val buffSize = 1024
            val buf = ByteArray(buffSize)
            var len: Int
            len = fis.read(buf)
            while (len != -1) {
                bos.write(buf, 0, len)
                len = fis.read(buf)
            }

            MediaScannerConnection.scanFile(
                context,
                arrayOf(destFile.absolutePath),
                arrayOf("audio/*")
            ) { path1: String?, uri: Uri? -> LogUtils.d("saveVideo2Gallery: $path1 $uri") }
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        } finally {
            fis?.close()
            bos?.flush()
            bos?.close()
        }
    }

    /*
    * 将音频写入到MediaStore中。
    * 仅适用于Android 10及以上
    */
    @RequiresApi(Build.VERSION_CODES.Q)
    fun saveAudioToMediaStore(context: Context, path: String?): Boolean {
        if (!FileUtils.isFileExists(path)) {
            return false
        }

        val audioFile = File(path!!)
        // Unknown extensions fall back to audio/mpeg.
        var mimeType = getMimeType(context, audioFile.absolutePath)
        if (mimeType == null || mimeType.isEmpty()) {
            mimeType = "audio/mpeg"
        }

        val values = ContentValues()
        val timestamp = System.currentTimeMillis()
        values.put(MediaStore.Audio.Media.TITLE, audioFile.name) //标题
        values.put(MediaStore.Audio.Media.DISPLAY_NAME, audioFile.name) //文件名
        values.put(MediaStore.Audio.Media.DATE_MODIFIED, timestamp / 1000) //修改时间
        values.put(MediaStore.Audio.Media.DATE_ADDED, timestamp / 1000) //添加时间
        values.put(MediaStore.Audio.Media.DATE_TAKEN, timestamp) //拍摄时间
        // As for video, the duration is truncated to whole seconds before being stored in
        // milliseconds.
        values.put(MediaStore.Audio.Media.DURATION, getAudioDuration(audioFile.absolutePath) * 1000L)
        values.put(MediaStore.Audio.Media.MIME_TYPE, mimeType) //文件类型
        // Unlike the pre-Q copy, which lands in DCIM/<packageName>/Audio, this row is placed under
        // Music/<packageName>/Audio.
        values.put(
            MediaStore.Audio.Media.RELATIVE_PATH,
            Environment.DIRECTORY_MUSIC + File.separator + context.packageName + File.separator + "Audio"
        ) //存放路径
        values.put(MediaStore.Audio.Media.IS_PENDING, 1) //标记为待处理

        var fis: FileInputStream? = null
        var resolver: ContentResolver? = null
        var os: OutputStream? = null
        var uri: Uri? = null
        // Insert, copy, un-pend and broadcast follow saveVideoToMediaStore step for step,
        // including deleting the row on any exception.
        try {
            resolver = context.contentResolver //获取ContentResolver
            uri =
                resolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values) //插入到MediaStore中
            if (uri == null) {
                return false
            }
            os = resolver.openOutputStream(uri) //获取输出流
            if (os != null) {
                fis = FileInputStream(audioFile)
                fis.copyTo(os)
            }
            values.put(MediaStore.Audio.Media.IS_PENDING, 0) //完成
            resolver.update(uri, values, null, null) //更新Uri

            context.sendBroadcast(
                Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    uri
                )
            ) //同步数据到系统图库

            return true
        } catch (e: Exception) {
            e.printStackTrace()
            if (uri != null) {
                //存储失败后 删除创建的音频 因为此时uri不为空
                resolver?.delete(uri, null, null)
            }
            return false
        } finally {
            values.clear()
            fis?.close()
            os?.flush()
            os?.close()
        }
    }

    /**
     * Routes by API level: below Q (API 29) the file is copied into DCIM and scanned, from Q on it
     * is inserted through MediaStore; both return false for a null path or a missing file.
     */
    @JvmStatic
    fun saveAudio(context: Context, path: String?): Boolean {
        when {
            Build.VERSION.SDK_INT < Build.VERSION_CODES.Q -> {
                return copyAudioToGallery(context, path)
            }

            else -> {
                return saveAudioToMediaStore(context, path)
            }
        }
    }

    /**
     * Copies a file into Downloads/<packageName>/<targetDirName> and returns its content URI, or
     * null for a missing file, a failed insert, a null output stream or any exception. If an entry
     * with the same display name already exists in a folder named targetDirName, that URI is
     * returned and nothing is copied, so a second call with the same file copies nothing.
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    fun copyFileToDownloads(context: Context, filePath: String, targetDirName: String): Uri? {
        try {
            val file = File(filePath)                                           // check if the file exist
            if (!FileUtils.isFileExists(file)) {
                return null
            }

            val fileName = file.name
            // The match uses only the folder's own name and the file name, not the package part of
            // the path.
            val downloadUri = findDownloadUri(context, fileName, targetDirName)
            if (downloadUri != null) {                                          // check if the file already exist
                return downloadUri
            }

            val resolver = context.contentResolver
            // Any file type whose extension MimeTypeMap does not know is recorded as video/mp4.
            var mimeType = getMimeType(context, file.absolutePath)
            if (mimeType == null || mimeType.isEmpty()) {
                mimeType = "video/mp4"
            }

            // No IS_PENDING column is set, so the row is visible while the copy runs.
            val values = ContentValues().apply {
                put(MediaStore.Downloads.TITLE, file.name)
                put(MediaStore.Downloads.DISPLAY_NAME, file.name)
                put(MediaStore.Downloads.MIME_TYPE, mimeType)
                put(
                    MediaStore.Downloads.RELATIVE_PATH,
                    Environment.DIRECTORY_DOWNLOADS + File.separator + context.packageName + File.separator + targetDirName
                )
            }

            val outputUri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values)
            if (outputUri != null) {
                val os = resolver.openOutputStream(outputUri)
                if (os != null) {
                    // use closes the output stream and, nested, the input stream even if copyTo
                    // throws; the exception then reaches the catch below and null is returned.
                    os.use {
                        val fis = FileInputStream(file)
                        fis.use { fis.copyTo(os) }
                    }
                    return outputUri
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

    /**
     * Returns content URIs of every Downloads row whose immediate folder name equals dirName, in
     * the provider's default order; the list is empty when nothing matches, the query returns null
     * or it throws.
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    fun listDownloadUris(context: Context, dirName: String): MutableList<Uri> {
        val uris = mutableListOf<Uri>()
        try {
            val resolver = context.contentResolver
            val queryUri = MediaStore.Downloads.EXTERNAL_CONTENT_URI
            val selection = "${MediaStore.Downloads.BUCKET_DISPLAY_NAME}=?"
            val selectionArgs = arrayOf(dirName)
            val cursor = resolver?.query(
                queryUri,
                null,
                selection,
                selectionArgs,
                null
            )

            cursor?.let { cursor ->
                val idColumn = cursor.getColumnIndexOrThrow(MediaStore.Downloads._ID)
                while (cursor.moveToNext()) {
                    val id = cursor.getLong(idColumn)
                    // Appending the _ID to the collection URI yields the same form that
                    // findDownloadUri builds with ContentUris.withAppendedId.
                    val uri = queryUri.buildUpon().appendPath(id.toString()).build()
                    uris.add(uri)
                }
                cursor.close()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return uris
    }

    /*
    * 获取视频每秒的帧数
    */
    fun getVideoDuration(videoPath: String): Float {
        // Returns average frames per second: it counts samples of the first video track and
        // divides by the track duration. 300 samples over a KEY_DURATION of 10,000,000 µs gives
        // 300 / 10.0 = 30.0. The result is 0 when there is no video track, when the duration is
        // not positive or when setDataSource throws IOException.
        val extractor = MediaExtractor()
        try {
            extractor.setDataSource(videoPath)
            var videoTrackIndex: Int? = null

            // Takes the first track whose MIME starts with video/, so a file with only audio
            // tracks returns 0.
            for (index in 0 until extractor.trackCount) {
                val format = extractor.getTrackFormat(index)
                if (format.getString(MediaFormat.KEY_MIME)?.startsWith("video/") == true) {
                    videoTrackIndex = index
                    break
                }
            }
            if (videoTrackIndex == null) {
                return 0f
            }
            // Selecting the track makes readSampleData and advance walk only that track's samples.
            extractor.selectTrack(videoTrackIndex)

            val format = extractor.getTrackFormat(videoTrackIndex)
            val duration = format.getLong(MediaFormat.KEY_DURATION) // 视频的总时长，以微秒为单位

            var frameCount = 0
            // readSampleData returns a negative size once no samples remain, which ends the count;
            // each sample is counted as one frame and is read into a 1 MiB buffer.
            while (extractor.readSampleData(ByteBuffer.allocate(1024 * 1024), 0) >= 0) {
                frameCount++
                extractor.advance()
            }

            val durationInSeconds = duration.toFloat() / 1_000_000
            // Guards the division when KEY_DURATION is 0.
            return if (durationInSeconds > 0) frameCount.toFloat() / durationInSeconds else 0f
        } catch (e: IOException) {
            e.printStackTrace()
            return 0f
        } finally {
            extractor.release()
        }
    }

    /**
     * Deletes the row behind fileUri, and with it the file; the deleted-row count and any
     * exception are dropped, so the caller learns nothing of the outcome.
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    fun deleteMedia(context: Context, fileUri: Uri) {
        try {
            val contentResolver = context.contentResolver ?: return
            contentResolver.delete(fileUri, null, null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Walks every Downloads row whose folder name is targetDirName and returns the URI of the
     * first whose DISPLAY_NAME equals fileName, or null when none matches or reading the cursor
     * throws.
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    fun findDownloadUri(context: Context, fileName: String, targetDirName: String): Uri? {
        var downloadUri: Uri? = null
        val contentResolver = context.contentResolver

        // A null projection returns all columns, which the _ID and DISPLAY_NAME lookups below
        // depend on.
        val projection = null
        val selection = "${MediaStore.Downloads.BUCKET_DISPLAY_NAME}=?"
        val selectionArgs = arrayOf(targetDirName)
        val sortOrder = null

        val cursor = contentResolver.query(
            MediaStore.Downloads.EXTERNAL_CONTENT_URI,
            projection,
            selection,
            selectionArgs,
            sortOrder
        )

        try {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    val idColumn = cursor.getColumnIndexOrThrow(MediaStore.Downloads._ID)
                    val id = cursor.getLong(idColumn)

                    val nameColumn = cursor.getColumnIndexOrThrow(MediaStore.Downloads.DISPLAY_NAME)
                    val name = cursor.getString(nameColumn)

                    // Exact, case-sensitive String equality; a row with a null name never matches.
                    if (name == fileName) {
                        downloadUri = ContentUris.withAppendedId(MediaStore.Downloads.EXTERNAL_CONTENT_URI, id)
                        break
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            cursor?.close()
        }
        return downloadUri
    }

    // 根据音频文件路径获取音频时长
    fun getAudioDuration(audioFilePath: String): Int {
        // Returns the duration in whole seconds, truncated: METADATA_KEY_DURATION is a millisecond
        // string, so "12345" becomes 12. Missing metadata (null), an unparsable string or a
        // failing setDataSource all end at the 0 return below.
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(audioFilePath)
            val durationString = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            LogUtils.d(durationString)
            return durationString!!.toInt() / 1000 // 时长是以毫秒为单位，转换为秒
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // release runs before either return, freeing the retriever's native resources.
            retriever.release()
        }
        LogUtils.d("获取音频时长失败")
        return 0
    }

    /**
     * Parses path as a Uri and chooses by scheme: content URIs ask the ContentResolver, while file
     * URIs and strings with no scheme, such as plain absolute paths, look the lowercased extension
     * up in MimeTypeMap. Any other scheme, or a null path, yields null. /sdcard/Movies/clip.MP4
     * has no scheme, so its extension MP4 is lowercased to mp4 and maps to video/mp4.
     */
    fun getMimeType(context: Context, path: String?): String? {
        var mimeType: String? = null
        path?.let {
            val uri = Uri.parse(it)
            val scheme = uri.scheme
            when (scheme) {
                ContentResolver.SCHEME_CONTENT -> {
                    val contentResolver = context.contentResolver
                    mimeType = contentResolver.getType(uri)
                }

                ContentResolver.SCHEME_FILE, null -> {
                    // An empty extension, when none is found, maps to a null MIME type.
                    val fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri.toString())
                    mimeType = MimeTypeMap.getSingleton()
                        .getMimeTypeFromExtension(fileExtension.lowercase(Locale.getDefault()))
                }
            }
        }

        return mimeType
    }

    /**
     * Same routing as saveAudio: below Q the file is copied into DCIM/<packageName>/Video, from Q
     * on it is inserted into MediaStore under the same relative folder.
     */
    @JvmStatic
    fun saveVideo(context: Context, path: String?): Boolean {
        when {
            Build.VERSION.SDK_INT < Build.VERSION_CODES.Q -> {
                return copyVideoToGallery(context, path)
            }

            else -> {
                return saveVideoToMediaStore(context, path)
            }
        }
    }

    /*
    * decode the image file at path and save it to gallery
    * can use file name and path
    */
    fun saveBitmapFromFile(context: Context, path: String?): Boolean {
        // ImageUtils.getBitmap decodes the file; a null bitmap from a missing or undecodable file
        // makes the save methods return false, and path is passed on so the entry keeps the source
        // file's name.
        return saveBitmap(context, ImageUtils.getBitmap(path), path)
    }

    /**
     * path only supplies a name: when it points to an existing file, its name (and, from Q on, its
     * MIME type) is reused, otherwise export<currentTimeMillis>.jpg is generated.
     */
    fun saveBitmap(context: Context, bitmap: Bitmap?, path: String? = null): Boolean {
        when {
            Build.VERSION.SDK_INT < Build.VERSION_CODES.Q -> {
                return saveBitmapLegacy(context, bitmap, path)
            }

            else -> {
                return saveBitmapToMediaStore(context, bitmap, path)
            }
        }
    }

    /*
    * image save to gallery
    * path: used for the file name
    */
    fun saveBitmapLegacy(context: Context, bitmap: Bitmap?, path: String?): Boolean {
        // A recycled bitmap can no longer be compressed, so it is rejected up front like null.
        if (bitmap == null || bitmap.isRecycled) {
            return false
        }

        var filename = "export" + System.currentTimeMillis() + ".jpg"
        if (FileUtils.isFileExists(path)) {
            filename = FileUtils.getFileName(path)
        }

        // Target is DCIM/<packageName>/Pictures/<filename>; an existing file with that name is
        // overwritten.
        val imageFile = File(
            SDCardUtils.getSDCardPathByEnvironment() + File.separator +
                Environment.DIRECTORY_DCIM + File.separator +
                context.packageName + File.separator +
                "Pictures" + File.separator + filename
        )

        var fos: OutputStream? = null
        try {
            FileUtils.createOrExistsFile(imageFile)
            fos = BufferedOutputStream(FileOutputStream(imageFile))
            // Always encodes JPEG at quality 100 here, whatever extension the borrowed file name
            // has.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)

            MediaScannerConnection.scanFile(
                context,
                arrayOf(imageFile.absolutePath),
                arrayOf("image/*")
            ) { path1: String?, uri: Uri? -> LogUtils.d("saveBitmap2Gallery: $path1 $uri") }

            return true
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            fos?.flush()
            fos?.close()
        }
        // Reached after any exception, once finally has flushed and closed the stream.
        return false
    }

    /*
    * save graph to gallery
    * only for android Q and higher
    * can use file name and path
    */
    @RequiresApi(Build.VERSION_CODES.Q)
    fun saveBitmapToMediaStore(context: Context, bitmap: Bitmap?, path: String?): Boolean {
        if (bitmap == null || bitmap.isRecycled) {
            return false
        }

        // Defaults are export<currentTimeMillis>.jpg and image/jpeg; for an existing path both
        // name and known MIME type are taken, so /x/logo.png gives logo.png and image/png, which
        // then selects PNG encoding below.
        var fileName = "export" + System.currentTimeMillis() + ".jpg"
        var mimeType = "image/jpeg"
        if (FileUtils.isFileExists(path)) {
            fileName = FileUtils.getFileName(path)
            val temp = getMimeType(context, path)
            if (temp != null && temp.isNotEmpty()) {
                mimeType = temp
            }
        }

        val values = ContentValues()
        val timestamp = System.currentTimeMillis()
        values.put(MediaStore.Images.Media.TITLE, fileName)
        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
        values.put(MediaStore.Images.Media.DATE_MODIFIED, timestamp / 1000)
        values.put(MediaStore.Images.Media.DATE_ADDED, timestamp / 1000)
        values.put(MediaStore.Images.Media.DATE_TAKEN, timestamp)
        values.put(MediaStore.Images.Media.MIME_TYPE, mimeType)
        values.put(
            MediaStore.Images.Media.RELATIVE_PATH,
            Environment.DIRECTORY_DCIM + File.separator + context.packageName + File.separator + "Pictures"
        )
        // Pending until compression finishes, as in the video and audio paths.
        values.put(MediaStore.Images.Media.IS_PENDING, 1)

        var resolver: ContentResolver? = null
        var outputStream: OutputStream? = null
        var uri: Uri? = null
        try {
            resolver = context.contentResolver
            uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)

            if (uri == null) return false
            // A null stream returns false at once; the finally block still runs.
            outputStream = resolver.openOutputStream(uri) ?: return false
            // PNG when mimeType is image/png, otherwise JPEG, at quality 100.
            val format = if (mimeType == "image/png") Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
            bitmap.compress(format, 100, outputStream)

            values.put(MediaStore.Images.Media.IS_PENDING, 0)
            // Clearing IS_PENDING publishes the image, resending the name and date columns
            // unchanged.
            resolver.update(uri, values, null, null)

            return true
        } catch (e: Exception) {
            e.printStackTrace()
            // The inserted row is deleted on failure so no pending image is left behind.
            if (uri != null) {
                resolver?.delete(uri, null, null)
            }
        } finally {
            values.clear()
            outputStream?.flush()
            outputStream?.close()
        }
        return false
    }

    /**
     * Writes the bitmap as a quality-100 JPEG named export<currentTimeMillis>.jpg into
     * targetDirPath and returns its absolute path, or null for a null or recycled bitmap or any
     * write failure. Nothing is inserted into MediaStore or scanned, so the gallery is not told
     * about the file.
     */
    fun saveBitmapToDir(bitmap: Bitmap?, targetDirPath: String): String? {
        if (bitmap == null || bitmap.isRecycled) {
            return null
        }

        var fileName = "export" + System.currentTimeMillis() + ".jpg"
        val file = File(targetDirPath + File.separator + fileName)

        var fos: OutputStream? = null
        try {
            // Makes sure the target file exists before the stream opens it for writing.
            FileUtils.createOrExistsFile(file)
            fos = BufferedOutputStream(FileOutputStream(file))
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        } finally {
            fos?.flush()
            fos?.close()
        }

        return file.absolutePath
    }
}
