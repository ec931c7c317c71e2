// Stand-ins for RxHttp's rxhttp.wrapper.coroutines.CallAwait and CallFlow (library not served):
// the call runs on OkHttp's dispatcher and the parsed result resumes the caller.
package rxhttp.wrapper.coroutines

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import rxhttp.wrapper.CallFactory
import rxhttp.wrapper.parse.Parser
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class CallAwait<T>(private val callFactory: CallFactory, private val parser: Parser<T>) {
    suspend fun await(): T = suspendCoroutine { cont ->
        callFactory.newCall().enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) = cont.resumeWithException(e)
            override fun onResponse(call: Call, response: Response) {
                cont.resumeWith(runCatching { parser.onParse(response) })
            }
        })
    }
}

class CallFlow<T>(private val callFactory: CallFactory, private val parser: Parser<T>) {
    suspend fun collect(collector: (T) -> Unit) = collector(CallAwait(callFactory, parser).await())
}
