/*
 * Declares the downloads a presenter offers and the view callbacks it reports through. The
 * callbacks are progress as an int, then either success with the saved file's path and kind, or
 * failure.
 */
package download

import androidx.lifecycle.LifecycleOwner
import me.charity.core.base.mvp.MvpView
import java.io.IOException

/** The downloads of DownloadPresenter; each reports its kind: 1 video, 2 image, 3 ringtone, 4 apk. */
interface MediaDownloadContract<V : MediaDownloadContract.View> {
    interface View : MvpView {
        fun lifecycleOwner(): LifecycleOwner = lifecycleOwner

        fun onDownloadStart() {}

        fun onDownloadProgress(progress: Int)

        /**
         * Implementations may throw IOException, which Java callers must catch.
         */
        @Throws(IOException::class)
        fun onDownloadSuccess(filePath: String, type: Int)

        fun onDownloadFailed()
    }

    fun downloadImage(url: String?, useTempDir: Boolean, path: String?)

    fun downloadVideo(url: String?, path: String?, useTempDir: Boolean, faceId: Long, templateId: Long, type: Int)

    fun downloadApk(url: String?, path: String?)

    fun downloadFaceVideo(url: String?, path: String?)

    fun downloadRingtone(url: String?, path: String?)
}
