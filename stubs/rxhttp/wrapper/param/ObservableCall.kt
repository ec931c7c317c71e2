// Stand-in for the ObservableCall that rxhttp-compiler generates (not served): one request per
// subscriber, enqueued on OkHttp, its parsed result emitted once.
// A download's progress goes to the onMainProgress callback on the main thread.
package rxhttp.wrapper.param

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import rxhttp.wrapper.CallFactory
import rxhttp.wrapper.entity.Progress
import rxhttp.wrapper.parse.Parser
import java.io.IOException

class ObservableCall<T : Any>(private val callFactory: CallFactory, private val parser: Parser<T>) : Observable<T>() {
    private var mainProgress: ((Progress) -> Unit)? = null

    fun onMainProgress(callback: (Progress) -> Unit): ObservableCall<T> = apply { mainProgress = callback }

    internal fun reportProgress(progress: Progress) {
        val callback = mainProgress ?: return
        AndroidSchedulers.mainThread().scheduleDirect { callback(progress) }
    }

    override fun subscribeActual(observer: Observer<in T>) {
        val call = try {
            callFactory.newCall()
        } catch (e: Throwable) {
            observer.onSubscribe(Disposable.empty())
            observer.onError(e)
            return
        }
        val disposable = Disposable.fromAction { call.cancel() }
        observer.onSubscribe(disposable)
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                if (!disposable.isDisposed) observer.onError(e)
            }

            override fun onResponse(call: Call, response: Response) {
                val result = try {
                    response.use { parser.onParse(it) }
                } catch (e: Throwable) {
                    if (!disposable.isDisposed) observer.onError(e)
                    return
                }
                if (!disposable.isDisposed) {
                    observer.onNext(result)
                    observer.onComplete()
                }
            }
        })
    }
}
