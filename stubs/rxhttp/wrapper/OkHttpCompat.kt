// Stand-in for RxHttp's rxhttp.wrapper.OkHttpCompat (library not served).
package rxhttp.wrapper

import okhttp3.Response
import rxhttp.wrapper.param.Param

object OkHttpCompat {
    /** A response is decoded unless its request turned decoding off with the data-decrypt header. */
    @JvmStatic
    fun needDecodeResult(response: Response): Boolean =
        response.request.header(Param.DATA_DECRYPT) != "false"
}
