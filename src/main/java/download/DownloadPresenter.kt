/*
 * Downloads images, videos, APKs, face videos and ringtones on behalf of an MVP view. Most methods
 * follow one path: reject an empty url with onDownloadFailed, announce the start, choose a target
 * file, clear any old file there, then stream the url via RxHttp with progress forwarded to the
 * view. A non-empty caller path always replaces the generated location. Results reach the view
 * through onDownloadSuccess with a per-method kind code, or onDownloadFailed on any error. Each
 * subscription is bound to the view's lifecycle owner.
 */
package download

import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import com.elvivan.lib_common_new.util.StoragePaths
import com.rxjava.rxlife.lifeOnMain
import me.charity.core.base.mvp.BasePresenter
import rxhttp.wrapper.param.RxHttp
import java.io.File
import java.net.URLDecoder

open class DownloadPresenter<V : MediaDownloadContract.View> : BasePresenter<V>(), MediaDownloadContract<V> {

    override fun downloadImage(url: String?, useTempDir: Boolean, path: String?) {
        if (url.isNullOrEmpty()) {
            view.onDownloadFailed()
            return
        }

        // The start callback fires before the target location is chosen, so the view hears of
        // every accepted url.
        view.onDownloadStart()
        
        // 获取原URL的文件扩展名
        val extension = StoragePaths.getFileExtension(url).takeUnless { it.isNullOrEmpty() } ?: ".jpg"
        
        // 生成文件名：qy + timeStamp + extension
        val timeStamp = System.currentTimeMillis()
        // With a timestamp of 1000 and an extension of .png the name is qy1000.png; a null or
        // empty extension falls back to .jpg.
        val fileName = "qy$timeStamp$extension"
        
        var filePath: String? = path
        if (filePath.isNullOrEmpty()) {
            // 根据 useTempDir 参数决定保存位置
            val baseDir = if (useTempDir) {
                // 保存到临时文件
                StoragePaths.getTempFileDir()
            } else {
                // 保存到下载目录
                StoragePaths.getDownloadVideoDir()
            }
            val directory = baseDir
            // Plain string concatenation, so the chosen directory string must already end with a
            // separator.
            filePath = directory + fileName
        }
        // 如果文件存在，先删除
        if (FileUtils.isFileExists(filePath)) {
            // Removes any earlier file at the target path before the download writes there.
            FileUtils.delete(filePath)
        }

        // 创建下载请求
        val request = RxHttp.get(url).toDownloadObservable(filePath)
        // Progress values go straight to the view; success reports kind 2 together with the saved
        // path.
        request.onMainProgress { progress -> view.onDownloadProgress(progress.progress) }.lifeOnMain(view.lifecycleOwner())
            .subscribe({ path ->
                view.onDownloadSuccess(path, 2)
            }, { 
                view.onDownloadFailed()
            })
    }

    /**
     * type picks the location only when path is empty: 4 uses the temp dir, 2 and 3 use
     * per-template, per-face paths built from templateId and faceId, and any other value falls
     * back to useTempDir. faceId and templateId are read only in cases 2 and 3.
     */
    override fun downloadVideo(url: String?, path: String?, useTempDir: Boolean, faceId: Long, templateId: Long, type: Int) {
        if (url.isNullOrEmpty()) {
            view.onDownloadFailed()
            return
        }

        view.onDownloadStart()
        // 生成文件名
        val timeStamp = TimeUtils.getNowMills()
        val fileName = "face_export_${timeStamp}.mp4"

        var filePath: String? = path
        if (filePath.isNullOrEmpty()) {
            // 根据type类型选择保存位置
            filePath = when (type) {
                4 -> {
                    // 保存到临时文件
                    StoragePaths.getTempFileDir() + fileName
                }
                2 -> {
                    val ringtoneVideoPath = StoragePaths.ringtoneVideoPath(templateId, faceId)
                    ringtoneVideoPath
                }
                3 -> {
                    val presetVideoPath = StoragePaths.videoPath(templateId, faceId)
                    presetVideoPath
                }
                else -> {
                    // 默认行为：根据 useTempDir 参数决定保存位置
                    val baseDir = if (useTempDir) {
                        // 保存到临时文件
                        StoragePaths.getTempFileDir()
                    } else {
                        // 保存到下载目录
                        StoragePaths.getDownloadVideoDir()
                    }
                    val directory = baseDir
                    directory + fileName
                }
            }
        }

        if (FileUtils.isFileExists(filePath)) {
            FileUtils.delete(filePath)
        }

        // 创建下载请求
        val request = RxHttp.get(url).toDownloadObservable(filePath!!)
        // Success reports kind 1, the same code used by downloadFaceVideo.
        request.onMainProgress { progress -> view.onDownloadProgress(progress.progress) }.lifeOnMain(view.lifecycleOwner())
            .subscribe({ path ->
                view.onDownloadSuccess(path, 1)
            }, { view.onDownloadFailed() })
    }

    /**
     * Unlike the other methods, an existing file that parses as an APK is installed at once, with
     * no start or success callback, and this download reports no progress.
     */
    override fun downloadApk(url: String?, path: String?) {
        if (url.isNullOrEmpty()) {
            view.onDownloadFailed()
            return
        }

        // fileName matters only when path is empty, because a non-empty path becomes the full file
        // path below; a null name from the url falls back to apk_ plus the current millis plus
        // .apk.
        var fileName =path
        if (fileName.isNullOrEmpty()) {
            fileName = StoragePaths.getFileNameFromUrl(url)
            if (fileName  ==null){
                fileName="apk_${TimeUtils.getNowMills()}.apk"
            }
        }

        var filePath: String? = path
        if (filePath.isNullOrEmpty()) {
            filePath = StoragePaths.getAppFilesPrefix() + fileName
        }
        // 已下载的安装包直接安装
        if (FileUtils.isFileExists(filePath)){
            val file = AppUtils.getApkInfo(filePath)
            if (file != null) {
                AppUtils.installApp(filePath)
                return
            }
        }
        // Start is announced only once a real download is about to run.
        view.onDownloadStart()
        // 创建下载请求
        RxHttp.get(url).toDownloadObservable(filePath!!).lifeOnMain(view.lifecycleOwner()).subscribe({
            // Success reports kind 4 with the saved path.
            view.onDownloadSuccess(it, 4)
        }, { view.onDownloadFailed() })
    }

    /**
     * Saves to the temp dir unless a path is given; no type or template-based location applies
     * here.
     */
    override fun downloadFaceVideo(url: String?, path: String?) {
        if (url.isNullOrEmpty()) {
            view.onDownloadFailed()
            return
        }
        view.onDownloadStart()
        // 生成文件名
        val timeStamp = TimeUtils.getNowMills()
        val fileName = "face_export_${timeStamp}.mp4"

        // 保存到临时文件
        var filePath: String? = path
        if (filePath.isNullOrEmpty()) {
            filePath = StoragePaths.getTempFileDir() + fileName
        }
        if (FileUtils.isFileExists(filePath)) {
            FileUtils.delete(filePath)
        }

        // 创建下载请求
        val request = RxHttp.get(url).toDownloadObservable(filePath)
        request.onMainProgress { progress -> view.onDownloadProgress(progress.progress) }.lifeOnMain(view.lifecycleOwner())
            .subscribe({ path ->
                view.onDownloadSuccess(path, 1)
            }, { view.onDownloadFailed() })
    }

    override fun downloadRingtone(url: String?, path: String?) {
        if (url.isNullOrEmpty()) {
            view.onDownloadFailed()
            return
        }
        view.onDownloadStart()
        // The decoded form is used only for logging and naming; the request below still uses the
        // raw url. A malformed escape leaves the raw url in its place.
        val decodedUrl = try {
            URLDecoder.decode(url, "utf-8")
        } catch (e: IllegalArgumentException) {
            url
        }
        LogUtils.d("startDownloadRingtone url:$decodedUrl")

        // File(it).name keeps only the last path segment, so x/y.mp3 becomes y.mp3; an empty, . or
        // .. name is rejected and replaced by app_, the app name, the millis and .mp3.
        val fileName = StoragePaths.getFileNameFromUrl(decodedUrl)
            ?.let { File(it).name }
            ?.takeUnless { it.isEmpty() || it == "." || it == ".." }
            ?: run {
                val timeStamp = System.currentTimeMillis()
                "app_${AppUtils.getAppName()}_${timeStamp}.mp3"
            }

        var filePath: String? = path
        if (filePath.isNullOrEmpty()) {
            filePath = StoragePaths.getTempFileDir() + fileName
        }
        // 如果文件存在，先删除
        if (FileUtils.isFileExists(filePath)) {
            FileUtils.delete(filePath)
        }

        val request = RxHttp.get(url).toDownloadObservable(filePath)
        // Success reports kind 3 with the saved path.
        request.onMainProgress { progress -> view.onDownloadProgress(progress.progress) }.lifeOnMain(view.lifecycleOwner())
            .subscribe({ path ->
                view.onDownloadSuccess(path, 3)
            }, { view.onDownloadFailed() })
    }

}
