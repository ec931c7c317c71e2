// Stand-in for RxHttp's rxhttp.RxHttpPlugins (library not served): the shared OkHttpClient, converter,
// result decoder and param-assembly hook that every request goes through.
package rxhttp

import com.google.gson.Gson
import okhttp3.OkHttpClient
import rxhttp.wrapper.callback.Function
import rxhttp.wrapper.converter.GsonConverter
import rxhttp.wrapper.converter.IConverter
import rxhttp.wrapper.param.Param

object RxHttpPlugins {
    @JvmStatic var okClient: OkHttpClient = OkHttpClient()
        private set
    @JvmStatic var converter: IConverter = GsonConverter.create(Gson())
        private set
    private var resultDecoder: Function<String, String>? = null
    private var onParamAssembly: ((Param<*>) -> Unit)? = null
    private var debug = false

    @JvmStatic
    fun init(client: OkHttpClient): RxHttpPlugins = apply { okClient = client }

    /**
     * Only the debug flag is kept, and nothing here reads it, while RxHttp logs requests with
     * these settings.
     */
    fun setDebug(debug: Boolean, segmentPrint: Boolean, indentSpaces: Int): RxHttpPlugins =
        apply { this.debug = debug }

    fun setConverter(converter: IConverter): RxHttpPlugins = apply { this.converter = converter }

    fun setResultDecoder(decoder: Function<String, String>?): RxHttpPlugins = apply { resultDecoder = decoder }

    fun setOnParamAssembly(onAssembly: ((Param<*>) -> Unit)?): RxHttpPlugins = apply { onParamAssembly = onAssembly }

    @JvmStatic
    fun onParamAssembly(param: Param<*>) {
        onParamAssembly?.invoke(param)
    }

    @JvmStatic
    fun onResultDecoder(result: String): String = resultDecoder?.apply(result) ?: result
}
