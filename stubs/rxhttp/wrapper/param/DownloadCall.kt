// Stand-in for RxHttp's download with progress (library not served): writes the body to destPath,
// reports each whole percent of the body's length to onProgress, then emits destPath; progress and
// result arrive on the main thread.
package rxhttp.wrapper.param

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import rxhttp.wrapper.CallFactory
import rxhttp.wrapper.entity.Progress
import rxhttp.wrapper.parse.Parser
import java.io.File
import java.io.IOException

class DownloadCall(private val callFactory: CallFactory, private val destPath: String) : Observable<String>() {
    private var progressCallback: ((Progress) -> Unit)? = null

    fun onProgress(callback: (Progress) -> Unit): DownloadCall = apply { progressCallback = callback }

    override fun subscribeActual(observer: Observer<in String>) {
        ObservableCall(callFactory, Parser { response ->
            if (!response.isSuccessful) throw IOException("${response.code} ${response.message}")
            val body = response.body!!
            val total = body.contentLength()
            val file = File(destPath)
            file.parentFile?.mkdirs()
            var done = 0L
            var percent = -1
            body.byteStream().use { input ->
                file.outputStream().use { output ->
                    val buffer = ByteArray(8192)
                    while (true) {
                        val n = input.read(buffer)
                        if (n < 0) break
                        output.write(buffer, 0, n)
                        done += n
                        val now = if (total > 0) (done * 100 / total).toInt() else 0
                        if (now != percent) {
                            percent = now
                            val progress = Progress(now, done, total)
                            AndroidSchedulers.mainThread().scheduleDirect { progressCallback?.invoke(progress) }
                        }
                    }
                }
            }
            destPath
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(observer)
    }
}
