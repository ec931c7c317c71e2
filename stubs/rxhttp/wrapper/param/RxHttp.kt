// Stand-in for the RxHttp class that rxhttp-compiler generates (not served): built from the app's
// @DefaultDomain (app.net.RxHttpManager.baseUrl) and @Parser(name = "Response") (app.net.ResponseParser).
package rxhttp.wrapper.param

import app.net.ResponseParser
import app.net.RxHttpManager
import com.google.gson.JsonObject
import me.charity.core.base.mvp.BasePagingBean
import okhttp3.Call
import rxhttp.RxHttpPlugins
import rxhttp.wrapper.CallFactory
import rxhttp.wrapper.entity.Progress
import rxhttp.wrapper.parse.Parser
import rxhttp.wrapper.utils.convertTo
import rxhttp.wrapper.utils.javaTypeOf
import java.io.File
import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit

class RxHttp private constructor(val param: Param<*>) : CallFactory {
    private var connectTimeoutMillis = 0L
    private var readTimeoutMillis = 0L
    private var writeTimeoutMillis = 0L

    fun add(key: String, value: Any?): RxHttp = apply { param.add(key, value) }

    fun addParam(key: String, value: Any?): RxHttp = add(key, value)

    fun addAll(json: JsonObject): RxHttp = apply { json.entrySet().forEach { param.add(it.key, it.value) } }

    fun addQuery(key: String, value: Any?): RxHttp = apply { param.addQuery(key, value) }

    fun addHeader(key: String, value: String): RxHttp = apply { param.addHeader(key, value) }

    fun connectTimeout(millis: Long): RxHttp = apply { connectTimeoutMillis = millis }

    fun readTimeout(millis: Long): RxHttp = apply { readTimeoutMillis = millis }

    fun writeTimeout(millis: Long): RxHttp = apply { writeTimeoutMillis = millis }

    /** Relative urls get the default domain, joined by exactly one "/"; then the assembly hook runs and the request is built. */
    fun buildRequest(): okhttp3.Request {
        if (!param.simpleUrl.startsWith("http")) param.setUrl(RxHttpManager.baseUrl.trimEnd('/') + "/" + param.simpleUrl.trimStart('/'))
        RxHttpPlugins.onParamAssembly(param)
        return param.buildRequest()
    }

    override fun newCall(): Call {
        var client = RxHttpPlugins.okClient
        if (connectTimeoutMillis != 0L || readTimeoutMillis != 0L || writeTimeoutMillis != 0L) {
            val builder = client.newBuilder()
            if (connectTimeoutMillis != 0L) builder.connectTimeout(connectTimeoutMillis, TimeUnit.MILLISECONDS)
            if (readTimeoutMillis != 0L) builder.readTimeout(readTimeoutMillis, TimeUnit.MILLISECONDS)
            if (writeTimeoutMillis != 0L) builder.writeTimeout(writeTimeoutMillis, TimeUnit.MILLISECONDS)
            client = builder.build()
        }
        return client.newCall(buildRequest())
    }

    fun <T : Any> toObservable(parser: Parser<T>): ObservableCall<T> = ObservableCall(this, parser)

    /** Plain conversion of the whole body into type. */
    fun <T : Any> toObservable(type: Type): ObservableCall<T> = toObservable(Parser { it.convertTo<T>(type) })

    fun <T : Any> toObservableList(clazz: Class<T>): ObservableCall<List<T>> = toObservable(listOf(clazz))

    fun <T : Any> toObservableResponse(type: Type): ObservableCall<T> = toObservable(wrapResponseParser(type))

    fun <T : Any> toObservableResponse(clazz: Class<T>): ObservableCall<T> = toObservableResponse(clazz as Type)

    fun <T : Any> toObservableResponseList(clazz: Class<T>): ObservableCall<List<T>> = toObservableResponse(listOf(clazz))

    fun <T : Any> toObservableResponseBasePagingBean(clazz: Class<T>): ObservableCall<BasePagingBean<T>> =
        toObservableResponse(parameterized(BasePagingBean::class.java, clazz))

    /** Writes the body to destPath, reporting each whole percent of its length, and emits that path. */
    fun toDownloadObservable(destPath: String): ObservableCall<String> {
        lateinit var call: ObservableCall<String>
        call = toObservable(Parser { response ->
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
                            call.reportProgress(Progress(now, done, total))
                        }
                    }
                }
            }
            destPath
        })
        return call
    }

    /** Download with progress (see DownloadCall). */
    fun download(destPath: String): DownloadCall = DownloadCall(this, destPath)

    fun <T> execute(parser: Parser<T>): T = parser.onParse(newCall().execute())

    fun <T> execute(type: Type): T = execute(Parser { it.convertTo<T>(type) })

    private fun listOf(element: Type): Type = parameterized(List::class.java, element)

    private fun parameterized(raw: Class<*>, element: Type): Type = object : ParameterizedType {
        override fun getRawType(): Type = raw
        override fun getOwnerType(): Type? = null
        override fun getActualTypeArguments(): Array<Type> = arrayOf(element)
    }

    companion object {
        /**
         * These factories return plain RxHttp for every kind of param. The generated RxHttp
         * library instead returns a subclass per param type: RxHttpNoBodyParam from get, and
         * RxHttpJsonParam from postJson and deleteJson.
         */
        @JvmStatic fun get(url: String): RxHttp = RxHttp(NoBodyParam(url, Method.GET))

        @JvmStatic fun postJson(url: String): RxHttp = RxHttp(JsonParam(url, Method.POST))

        @JvmStatic fun deleteJson(url: String): RxHttp = RxHttp(JsonParam(url, Method.DELETE))

        @JvmStatic fun <T> wrapResponseParser(type: Type): Parser<T> = ResponseParser(type)
    }
}

inline fun <reified T : Any> RxHttp.toObservableResponse(): ObservableCall<T> = toObservableResponse(javaTypeOf<T>())
