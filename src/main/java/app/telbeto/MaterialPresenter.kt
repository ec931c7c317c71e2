/*
 * Fetches a scene's material list and downloads a single material, then uses it according to its
 * media type. loadSceneMaterial requests the list with a fixed sceneId and passes the first
 * entry's content to the view. downloadMaterial chooses a file extension, downloads into the app
 * files directory and, once the download succeeds, hands the path to saveMaterialFile. That method
 * sets an image as the wallpaper or copies video or audio into public media storage. Request
 * callbacks are bound to the view's lifecycle on the main thread.
 */
package app.telbeto

import android.app.WallpaperManager
import android.content.Context
import android.graphics.BitmapFactory
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.FileUtils
import com.elvivan.lib_common_new.bean.ReloadingBean
import com.elvivan.lib_common_new.util.MediaStoreUtil
import com.elvivan.lib_common_new.util.StoragePaths
import com.rxjava.rxlife.lifeOnMain
import contract.PublicModuleContracts
import rxhttp.wrapper.param.RxHttp
import me.charity.core.base.mvp.BasePresenter
import javax.inject.Inject

class MaterialPresenter @Inject constructor() : BasePresenter<PublicModuleContracts.PublicModuleView>(),
    PublicModuleContracts.PublicModulePresenter {
    override fun loadSceneMaterial() {
        view.showLoading("")
        val observable = RxHttp.get("/open/common/scene/material/list")
            .add("sceneId", "999999").toObservableResponseList(ReloadingBean::class.java)
        observable.lifeOnMain(view.lifecycleOwner).subscribe({
            view.dismissLoading()
            // getOrNull(0) yields null on an empty list, so the view then receives null content
            // instead of the call throwing.
            val bean: ReloadingBean? = it.getOrNull(0)
            view.showSceneContent(bean?.content)
        }) {
            // The failure path only dismisses the loading indicator and shows no message.
            view.dismissLoading()
        }
    }

    /**
     * These codes pick both the fallback extension in downloadMaterial and the action in
     * saveMaterialFile.
     */
    companion object {
        const val TYPE_IMAGE = 1
        const val TYPE_VIDEO = 2
        const val TYPE_AUDIO = 3
    }

    override fun downloadMaterial(materialUrl: String?, type: Int) {
        if (materialUrl.isNullOrEmpty()) {
            view.showWarning("下载失败")
            return
        }
        // The URL's own extension wins: ".../a.png" with TYPE_VIDEO keeps "png", while ".../clip"
        // with TYPE_VIDEO becomes "mp4".
        var fileExtension: String? = FileUtils.getFileExtension(materialUrl)

        if (fileExtension.isNullOrEmpty()) {
            fileExtension = when (type) {
                TYPE_IMAGE -> "jpg"
                TYPE_VIDEO -> "mp4"
                TYPE_AUDIO -> "mp3"
                else -> ""
            }
        }

        // An unrecognised type on a URL without an extension ends up as "" and stops here.
        if (fileExtension.isEmpty()) {
            view.showWarning("未知文件类型，下载失败")
            return
        }
        view.showMessage("请稍候", false)
        // The current time in milliseconds makes the name differ between calls, and any file
        // already at that path is deleted before downloading.
        val fileDesPath =
            StoragePaths.getAppFilesPrefix() + "export_" + TimeUtils.getNowMills() + "." + fileExtension
        if (FileUtils.isFileExists(fileDesPath)) {
            FileUtils.delete(fileDesPath)
        }
        RxHttp.get(materialUrl).toDownloadObservable(fileDesPath).lifeOnMain(view.lifecycleOwner)
            .subscribe({
                view.dismissLoading()
                // Saving starts only after the download has completed.
                saveMaterialFile(fileDesPath, type)
            }, {
                view.dismissLoading()
                view.showWarning("下载失败")
            })
    }

    /**
     * Sets a downloaded image as the desktop wallpaper, or copies a video or audio file
     * to the public media storage.
     */
    fun saveMaterialFile(path: String, type: Int) {
        val context: Context = view.getContext2()
        when (type) {
            TYPE_IMAGE -> {
                // decodeFile returns null when the file cannot be decoded as an image.
                val bitmap = BitmapFactory.decodeFile(path)
                if (bitmap == null) {
                    view.showWarning("图片解析失败")
                    return
                }
                try {
                    WallpaperManager.getInstance(context).setBitmap(bitmap)
                    view.showError("已设置为手机桌面壁纸")
                } catch (e: Exception) {
                    e.printStackTrace()
                    view.showWarning("设置桌面壁纸失败")
                }
            }

            TYPE_VIDEO -> {
                if (MediaStoreUtil.saveVideo(context, path)) {
                    view.showError("视频已保存到系统相册")
                } else {
                    view.showWarning("视频保存到系统相册失败")
                }
            }

            TYPE_AUDIO -> {
                if (MediaStoreUtil.saveAudio(context, path)) {
                    view.showError("音频已保存到公共目录")
                } else {
                    view.showWarning("音频保存到公共目录失败")
                }
            }

            else -> {
                view.showWarning("不支持的文件类型")
            }
        }
    }


}
