// Stand-in for RxHttp's request params rxhttp.wrapper.param.Param, NoBodyParam, JsonParam, Method and
// KeyValuePair (library not served): url, query, headers and JSON body of one request, built into an
// OkHttp Request.
package rxhttp.wrapper.param

import okhttp3.Headers
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request
import okhttp3.RequestBody
import rxhttp.RxHttpPlugins

enum class Method {
    GET, POST, DELETE;

    val isGet: Boolean get() = this == GET
    val isPost: Boolean get() = this == POST
}

class KeyValuePair(val key: String, val value: Any?)

abstract class Param<P : Param<P>>(url: String, val method: Method) {
    /** The url without query parameters. */
    var simpleUrl: String = url
        private set
    var queryParam: MutableList<KeyValuePair>? = null
        private set
    private val headers = Headers.Builder()

    fun setUrl(url: String) {
        simpleUrl = url
    }

    @Suppress("UNCHECKED_CAST")
    fun addQuery(key: String, value: Any?): P {
        (queryParam ?: ArrayList<KeyValuePair>().also { queryParam = it }).add(KeyValuePair(key, value))
        return this as P
    }

    abstract fun add(key: String, value: Any?): P

    @Suppress("UNCHECKED_CAST")
    fun addHeader(key: String, value: String): P {
        headers.add(key, value)
        return this as P
    }

    protected abstract fun requestBody(): RequestBody?

    fun buildRequest(): Request {
        val url = simpleUrl.toHttpUrl().newBuilder()
        queryParam?.forEach { url.addQueryParameter(it.key, it.value?.toString()) }
        return Request.Builder().url(url.build()).headers(headers.build())
            .method(method.name, requestBody()).build()
    }

    companion object {
        const val DATA_DECRYPT = "data-decrypt"
    }
}

/** GET-style params: add() goes to the query. */
class NoBodyParam(url: String, method: Method) : Param<NoBodyParam>(url, method) {
    override fun add(key: String, value: Any?): NoBodyParam = addQuery(key, value)
    override fun requestBody(): RequestBody? = null
}

/** Params sent as one JSON object body; bodyParam stays null until something is added. */
class JsonParam(url: String, method: Method) : Param<JsonParam>(url, method) {
    var bodyParam: MutableMap<String, Any?>? = null
        private set

    override fun add(key: String, value: Any?): JsonParam {
        (bodyParam ?: LinkedHashMap<String, Any?>().also { bodyParam = it })[key] = value
        return this
    }

    override fun requestBody(): RequestBody = RxHttpPlugins.converter.convert(bodyParam ?: emptyMap<String, Any?>())
}
