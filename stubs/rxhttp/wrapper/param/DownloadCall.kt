// Stand-in for RxHttp's download with progress (library not served): RxHttp.toDownloadObservable
// with its progress handed to onProgress; progress and result arrive on the main thread.
package rxhttp.wrapper.param

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import rxhttp.wrapper.entity.Progress

class DownloadCall(private val rxHttp: RxHttp, private val destPath: String) : Observable<String>() {
    private var progressCallback: ((Progress) -> Unit)? = null

    fun onProgress(callback: (Progress) -> Unit): DownloadCall = apply { progressCallback = callback }

    override fun subscribeActual(observer: Observer<in String>) {
        rxHttp.toDownloadObservable(destPath).onMainProgress { progressCallback?.invoke(it) }
            .observeOn(AndroidSchedulers.mainThread()).subscribe(observer)
    }
}
