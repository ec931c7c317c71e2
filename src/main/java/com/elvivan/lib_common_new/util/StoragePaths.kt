/*
 * Central builder for the app's file locations. Base directories are fixed once, at object
 * initialization, from the external app files path and the external storage root. Getters pass
 * them through ensureDir, which creates them on demand and returns them with a trailing separator
 * so callers can append file names directly. The file helpers use those getters, so asking for a
 * path also creates its folder.
 */
package com.elvivan.lib_common_new.util

import android.content.Context
import androidx.annotation.RawRes
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.ResourceUtils
import java.io.File
import java.io.IOException

/**
 * 应用数据的分类存储
 * [业务配置 带id的存储文件]
 */
object StoragePaths {

    /** 后缀名(不带点) */
    @JvmStatic
    fun getFileExtensionWithoutDot(url: String): String? {
        // For example, a/b/clip.mp4 gives mp4. A name with no dot, or an empty name, gives null. A
        // dot in a parent folder is ignored because only the text after the last slash is
        // examined.
        val filename = getFileNameFromUrl(url)
        val index = if (filename.isNullOrEmpty()) -1 else filename.lastIndexOf(".")
        if (index == -1) {
            return null
        }
        return filename!!.substring(index + 1)
    }
    @JvmStatic
    fun getFileExtension(url: String): String? {
        val filename = getFileNameFromUrl(url)
        if (filename == null || filename.lastIndexOf(".") == -1) {
            return null
        }
        // Same lookup as above but keeps the dot, so a/b/clip.mp4 gives .mp4.
        return filename.substring(filename.lastIndexOf("."))
    }

    @JvmStatic
    fun getFileNameFromUrl(url: String): String? {
        if (url.isEmpty()) {
            return null
        }
        // With no slash, lastIndexOf gives -1, so the whole string is returned. A trailing slash
        // gives an empty name, which both extension helpers turn into null.
        return url.substring(url.lastIndexOf("/") + 1)
    }

    //<editor-fold desc="路径常量">
    private val videoTemplateDir = PathUtils.getExternalAppFilesPath() + File.separator + "VideoTemplate"
    private val pictureDir = PathUtils.getExternalAppFilesPath() + File.separator + "Picture"
    private val faceDir = pictureDir + File.separator + "Face"
    private val shortCutDir = pictureDir + File.separator + "ShortCut"
    private val hairMaterialDir = pictureDir + File.separator + "HairMaterial"
    private val videoDir = PathUtils.getExternalAppFilesPath() + File.separator + "Video"
    private val tempFileDir = pictureDir + File.separator + "TempFile"
    private val apkDir = PathUtils.getExternalAppFilesPath() + File.separator + "Apk"
    private val aiPhotoDir = PathUtils.getExternalAppFilesPath() + File.separator + "AIPhoto"

    private val aiPhotoDownloadDir = aiPhotoDir + File.separator + "Download"
    /**
     * Unlike the paths above, this sits under the external storage root, not the app-specific
     * files path.
     */
    private val downloadDir = PathUtils.getExternalStoragePath() + File.separator + "Download"
    private val downloadVideoDir = downloadDir + File.separator + "Video"
    private val downloadPictureDir = downloadDir+File.separator+"Picture"
    private val downloadAudioDir = downloadDir+File.separator+"Audio"
    private val downloadApkDir = downloadDir+File.separator+"Apk"

    private val callShowDir = downloadVideoDir + File.separator + "CallShow"
    private val wallpaperDir = downloadVideoDir + File.separator + "WallPager"
    private val aiDmVideoDir = downloadVideoDir + File.separator + "AIDMVideo"

    private val framesDir = downloadDir+File.separator+"frames"
    //</editor-fold>



    /**
     * 确保目录存在，不存在则创建
     */
    @JvmStatic
    fun ensureDir(dirPath: String, addNoMedia: Boolean = false): String {
        // A plain file occupying the path is deleted first so the directory can be created in its
        // place. The .nomedia marker tells the platform media scanner to skip the folder.
        if (FileUtils.isFileExists(dirPath) && !FileUtils.isDir(dirPath)) FileUtils.delete(dirPath)
        FileUtils.createOrExistsDir(dirPath)
        if (addNoMedia) {
            FileUtils.createOrExistsFile("$dirPath${File.separator}.nomedia")
        }
        return "$dirPath${File.separator}"
    }

    @JvmStatic
    fun getFramesDir():String = ensureDir(framesDir,true)
    /** 根据id获取带号的文件夹 */
    fun getCallShowDir(id: Long):String = ensureDir("$callShowDir${File.separator}$id",true)
    fun getWallpaperDir(id: Long):String = ensureDir("$wallpaperDir${File.separator}$id",true)
    @JvmStatic
    fun getAiDmVideoDir(id: Long):String = ensureDir("$aiDmVideoDir${File.separator}$id",true)

    /** 公共文件夹 Video */
    @JvmStatic
    fun getDownloadVideoDir():String = ensureDir(downloadVideoDir,true)
    /** 公共文件夹 Picture */
    @JvmStatic
    fun getDownloadPictureDir():String = ensureDir(downloadPictureDir,true)
    /** 公共文件夹 Audio */
    @JvmStatic
    fun getDownloadAudioDir():String = ensureDir(downloadAudioDir)
    /** 公共文件夹 Apk */
    @JvmStatic
    fun getDownloadApkDir():String = ensureDir(downloadApkDir,true)

    /**
     * ============ 获取路径,不管有没有,都创建了 =============
     */

    /** 人像文件夹   */
    @JvmStatic
    fun getFaceDirById(id: Long): String = ensureDir("$faceDir${File.separator}$id", false)

    /** 形象文件夹   */
    @JvmStatic
    fun getShortCutDir(): String = ensureDir(shortCutDir, false)

    @JvmStatic
    fun getVideoTemplateDir(): String = ensureDir(videoTemplateDir, false)
    /** 模板目录 */
    @JvmStatic
    fun getVideoTemplatePath(videoTemplateFilename: String): String {
        // A directory named after the template file is created, replacing any plain file there.
        // The path is returned without a trailing separator.
        val path = ensureDir(videoTemplateDir, false) + videoTemplateFilename
        if (FileUtils.isFileExists(path) && !FileUtils.isDir(path)) FileUtils.delete(path)
        FileUtils.createOrExistsDir(path)
        return path
    }
    /** 头发目录  */
    @JvmStatic
    fun getHairMaterialDir(): String = ensureDir(hairMaterialDir, false)
    /** ai_photo下载目录  */
    @JvmStatic
    fun getAiPhotoDownloadDir(): String = ensureDir(aiPhotoDownloadDir)
    /** 临时文件目录 */
    @JvmStatic
    fun getTempFileDir(): String = ensureDir(tempFileDir, false)
    /**
     * This only builds the internal files prefix and creates nothing.
     */
    fun getAppFilesPrefix(): String = PathUtils.getInternalAppFilesPath() + File.separator

    //<editor-fold desc="文件 index 处理">

    /** 人像 :从 getFaceDirById(id)目录获取图片  */
    @JvmStatic
    fun getFaceList(id: Long): List<File> = FileUtils.listFilesInDirWithFilter(getFaceDirById(id)) {
        // 是否是图片
        it.name.run {
            // Matching is case-insensitive on the name suffix only, so file contents are never
            // inspected.
            endsWith(".webp", true) ||
                    endsWith(".jpg", true) ||
                    endsWith(".png", true) ||
                    endsWith("jpeg", true)
        }
    }

    /** 移动 文件  */
    @JvmStatic
    fun moveFaceFile(faceFile: File, id: Long): File {
        //移动到指定目录下
        val newFaceFile = File("${getFaceDirById(id)}" + File.separator + faceFile.name)
        // A missing source is skipped, but the target path is still returned, so callers cannot
        // tell whether a move happened.
        if (FileUtils.isFileExists(faceFile)) FileUtils.move(faceFile, newFaceFile)
        return newFaceFile
    }
    @JvmStatic
    fun deleteFaceFile(faceFile: File){
        FileUtils.delete(faceFile)
    }
    //</editor-fold>

    //<editor-fold desc="assets 内样片 处理">

    /** 读取 assets 里的文件 @return 读成字节数组 */
    @JvmStatic
    fun readAssetBytes(
        context: Context, fileName: String?
    ): ByteArray? {
        try {
            // The buffer is sized from available() and filled by a single read. Only IOException
            // is caught, so a null name still throws.
            val inputStream = context.assets.open(fileName!!)
            val buffer = ByteArray(inputStream.available())
            inputStream.read(buffer)
            inputStream.close()
            return buffer
        } catch (e: IOException) {
            e.printStackTrace()
            return null
        }
    }


    /** assets 复制到指定路径  */
    @JvmStatic
    fun copyAssetIfMissing(assetsFilePath: String, fileName: String): String {
        val filePath = PathUtils.getInternalAppFilesPath() + File.separator + fileName
        if (!FileUtils.isFileExists(filePath)) {
            // An existing file is kept as is, so a changed asset is not copied again over it.
            ResourceUtils.copyFileFromAssets(assetsFilePath, filePath)
        }
        return filePath
    }

    /** 清理临时文件目录  */
    @JvmStatic
    fun clearTempFiles() {
        // Removes what the temp folder holds while keeping the folder itself.
        FileUtils.deleteAllInDir(tempFileDir)
    }

    /**
     * @param rawResId   raw 资源 id
     * @return 复制后的文件路径
     */
    @JvmStatic
    fun copyRawToFile(@RawRes rawResId: Int, fileName: String): String {
        val filePath = PathUtils.getInternalAppFilesPath() + File.separator + fileName
        // Unlike copyAssetIfMissing, this copies on every call with no existence check.
        ResourceUtils.copyFileFromRaw(rawResId, filePath)
        return filePath
    }



    /** 预览音频路径  */
    @JvmStatic
    fun ringtoneAudioPath(id: Long, code: Long): String =
        getCallShowDir(code) + "ringtone_audio${id}"+ ".aac"

    @JvmStatic
    fun ringtoneVideoPath(id: Long, code: Long): String =
        getCallShowDir(code) + "ringtone_video${id}"+ ".mp4"

    /** 定位到新路径  */
    @JvmStatic
    fun videoPath(id: Long, code: Long): String =
        getWallpaperDir(code) + "video_${id}"+ ".mp4"
}
