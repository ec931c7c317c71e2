/*
 * Opens PictureSelector for one image or video, by camera capture or gallery pick from an Activity
 * or a Fragment, and passes the chosen item's local file path to a callback. The gallery methods
 * share one setup (single select, four columns, preview, GlideImageEngine) and differ only in host
 * type, camera entry, media type and cancel handling. Every result goes through onResult: gallery
 * methods turn the first item into a path with resolveLocalPath, check that the file exists, and
 * otherwise show a toast. Cancel does nothing except in pickImageWithCancel.
 */
package com.elvivan.lib_common_new.util

import android.Manifest
import android.app.Activity
import android.net.Uri
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.UriUtils
import com.blankj.utilcode.util.FileUtils
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import me.charity.core.aop.Permissions
import toast.ToastUtil

/**
 * 图片选择工具类 — 封装 PictureSelector 的通用图片选择和后处理逻辑。
 */
object MediaPicker {

    /**
     * 从相机获取图片
     */
    @Permissions(value = [Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA])
    fun openCameraForImage(activity: Activity?, resultBlock: (String) -> Unit) {
        // The camera flow converts content URIs inline instead of calling resolveLocalPath, and
        // maps an unresolvable URI to an empty string, so the existence check below is the only
        // gate before resultBlock.
        PictureSelector.create(activity)
            .openCamera(SelectMimeType.ofImage())
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    if (!result.isNullOrEmpty()) {
                        // Only result[0] is read; any further items in the list are ignored.
                        var path = result[0].availablePath
                        if (PictureMimeType.isContent(path)) {
                            path = UriUtils.uri2File(Uri.parse(path))?.absolutePath ?: ""
                        }
                        // resultBlock runs only when FileUtils.isFileExists accepts the path. A null or empty
                        // result and a rejected path both end in the same toast.
                        if (FileUtils.isFileExists(path)) {
                            resultBlock(path)
                        } else {
                            ToastUtil.show("图片获取失败")
                        }
                    } else {
                        ToastUtil.show("图片获取失败")
                    }
                }

                // Cancelling the camera neither calls resultBlock nor shows a toast.
                override fun onCancel() {}
            })
    }

    /**
     * 从相册选择图片（含权限、资源引擎、回调处理）
     */
    @Permissions(value = [Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA])
    fun pickImageFromGallery(activity: Activity?, resultBlock: (String) -> Unit) {
        // Single selection with isDirectReturnSingle means one picked item is expected back;
        // isDisplayCamera(true) adds a camera entry to the grid, matching the CAMERA entry in the
        // annotation.
        PictureSelector.create(activity)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideImageEngine.getInstance())
            .setMinSelectNum(1)
            .setImageSpanCount(4)
            .setSelectionMode(SelectModeConfig.SINGLE)
            .isDirectReturnSingle(true)
            .isPreviewImage(true)
            .isDisplayCamera(true)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                // Cancel is silent here; pickImageWithCancel is the only method that forwards it.
                override fun onCancel() {}
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    if (!result.isNullOrEmpty()) {
                        // Only the first item counts, matching the SINGLE selection mode.
                        val path = resolveLocalPath(result[0])
                        if (FileUtils.isFileExists(path)) {
                            // The cast throws on null, so this relies on FileUtils.isFileExists never accepting
                            // the null that resolveLocalPath returns for unresolvable media.
                            resultBlock(path as String)
                            // Returning here keeps a success from also showing the toast below;
                            // every other outcome, including an empty list or an unresolved path,
                            // falls through to it.
                            return
                        }
                    }
                    ToastUtil.show("图片获取失败")
                }
            })
    }

    /**
     * Fragment 版本的图片选择
     */
    @Permissions(value = [Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA])
    fun pickImageFromFragment(fragment: Fragment?, resultBlock: (String) -> Unit) {
        // Same selector setup and result handling as pickImageFromGallery, but created from a
        // Fragment instead of an Activity.
        PictureSelector.create(fragment)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideImageEngine.getInstance())
            .setMinSelectNum(1)
            .setImageSpanCount(4)
            .setSelectionMode(SelectModeConfig.SINGLE)
            .isDirectReturnSingle(true)
            .isPreviewImage(true)
            .isDisplayCamera(true)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onCancel() {}
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    if (!result.isNullOrEmpty()) {
                        val path = resolveLocalPath(result[0])
                        if (FileUtils.isFileExists(path)) {
                            resultBlock(path as String)
                            return
                        }
                    }
                    // Reached for an empty list, an unresolved URI or a missing file alike; the
                    // user sees one message for all three.
                    ToastUtil.show("图片获取失败")
                }
            })
    }

    /**
     * 从相册选择图片（不含相机）
     */
    @Permissions(value = [Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE])
    fun pickImageNoCamera(activity: Activity?, resultBlock: (String) -> Unit) {
        // Storage-only variant: isDisplayCamera(false) removes the camera entry from the grid, and
        // CAMERA is absent from the annotation to match.
        PictureSelector.create(activity)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideImageEngine.getInstance())
            .setMinSelectNum(1)
            .setImageSpanCount(4)
            .setSelectionMode(SelectModeConfig.SINGLE)
            .isDirectReturnSingle(true)
            .isPreviewImage(true)
            .isDisplayCamera(false)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onCancel() {}
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    if (!result.isNullOrEmpty()) {
                        val path = resolveLocalPath(result[0])
                        if (FileUtils.isFileExists(path)) {
                            resultBlock(path as String)
                            return
                        }
                    }
                    ToastUtil.show("图片获取失败")
                }
            })
    }

    /**
     * 从相册选择图片（不含相机，支持取消回调）
     */
    @Permissions(value = [Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE])
    fun pickImageWithCancel(
        activity: Activity?,
        resultBlock: (String) -> Unit,
        cancelBlock: (() -> Unit)? = null
    ) {
        // Like pickImageNoCamera but with an optional cancelBlock; it defaults to null, so callers
        // may omit it.
        PictureSelector.create(activity)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideImageEngine.getInstance())
            .setMinSelectNum(1)
            .setImageSpanCount(4)
            .setSelectionMode(SelectModeConfig.SINGLE)
            .isDirectReturnSingle(true)
            .isPreviewImage(true)
            .isDisplayCamera(false)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onCancel() {
                    // Runs only when the user backs out of the selector; a failed pick still shows
                    // the toast below and never calls cancelBlock.
                    cancelBlock?.invoke()
                }
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    if (!result.isNullOrEmpty()) {
                        val path = resolveLocalPath(result[0])
                        if (FileUtils.isFileExists(path)) {
                            resultBlock(path as String)
                            return
                        }
                    }
                    ToastUtil.show("图片获取失败")
                }
            })
    }

    /**
     * Fragment 版本的图片选择（不含相机）
     */
    @Permissions(value = [Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE])
    fun pickImageFromFragmentNoCamera(fragment: Fragment?, resultBlock: (String) -> Unit) {
        // Fragment-hosted form of pickImageNoCamera: no camera entry and storage permissions only.
        PictureSelector.create(fragment)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideImageEngine.getInstance())
            .setMinSelectNum(1)
            .setImageSpanCount(4)
            .setSelectionMode(SelectModeConfig.SINGLE)
            .isDirectReturnSingle(true)
            .isPreviewImage(true)
            .isDisplayCamera(false)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onCancel() {}
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    if (!result.isNullOrEmpty()) {
                        val path = resolveLocalPath(result[0])
                        if (FileUtils.isFileExists(path)) {
                            resultBlock(path as String)
                            return
                        }
                    }
                    ToastUtil.show("图片获取失败")
                }
            })
    }

    /**
     * 从相册选择视频
     * @param resultBlock 选中的视频路径、时长、宽、高
     */
    @Permissions(value = [Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE])
    fun pickVideo(
        activity: Activity?,
        resultBlock: (path: String, duration: Long, width: Int, height: Int) -> Unit
    ) {
        // Opens a video-only gallery; the image engine is still set because the selector loads
        // grid previews through it. Duration, width and height are taken straight from the chosen
        // LocalMedia.
        PictureSelector.create(activity)
            .openGallery(SelectMimeType.ofVideo())
            .setImageEngine(GlideImageEngine.getInstance())
            .setMinSelectNum(1)
            .setImageSpanCount(4)
            .setSelectionMode(SelectModeConfig.SINGLE)
            .isDirectReturnSingle(true)
            .isPreviewImage(true)
            .isDisplayCamera(false)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onCancel() {}
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    if (!result.isNullOrEmpty()) {
                        val path = resolveLocalPath(result[0])
                        if (FileUtils.isFileExists(path)) {
                            val duration = result[0].duration
                            val width = result[0].width
                            val height = result[0].height
                            // Only duration decides success; width and height are passed on as
                            // read, even if zero. For example, an existing file with duration 0
                            // ends in the toast, while one with duration 15000 and width 0 still
                            // reaches resultBlock.
                            if (duration > 0) {
                                resultBlock(path as String, duration, width, height)
                                return
                            }
                        }
                    }
                    // Video failures use their own message, distinct from the image toast in the
                    // other methods.
                    ToastUtil.show("视频获取失败")
                }
            })
    }

    /**
     * 解析媒体本地路径 — 处理 Content URI 到文件路径的转换。
     */
    fun resolveLocalPath(localMedia: LocalMedia): String? {
        // Returns null when a content URI cannot be mapped to a File or when FileUtils.isFileExists rejects the
        // path. Other paths are used as they are.
        var path = localMedia.availablePath
        // Plain file paths skip conversion and go straight to the existence check at the end.
        if (PictureMimeType.isContent(path)) {
            val file = UriUtils.uri2File(Uri.parse(path))
            // An unconvertible URI returns at once, without reaching the existence check.
            if (file == null) return null
            path = file.absolutePath
        }
        // Callers run FileUtils.isFileExists again on this result, so an existing file is tested
        // twice before resultBlock runs.
        return if (FileUtils.isFileExists(path)) path else null
    }
}
