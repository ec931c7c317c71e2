// Stand-in for RxHttp's rxhttp.wrapper.converter.GsonConverter and its IConverter (library not
// served): bodies to objects and objects to JSON request bodies, with Gson.
package rxhttp.wrapper.converter

import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import rxhttp.RxHttpPlugins
import java.io.IOException
import java.lang.reflect.Type

interface IConverter {
    fun <T> convert(body: ResponseBody, type: Type, needDecodeResult: Boolean): T
    fun <T> convert(value: T): RequestBody
}

class GsonConverter private constructor(private val gson: Gson) : IConverter {

    override fun <T> convert(body: ResponseBody, type: Type, needDecodeResult: Boolean): T {
        var result = body.string()
        if (needDecodeResult) result = RxHttpPlugins.onResultDecoder(result)
        // String targets get the text itself; anything else is parsed, and an empty body is refused.
        if (type == String::class.java) @Suppress("UNCHECKED_CAST") return result as T
        return gson.fromJson<T>(result, type) ?: throw IOException("GsonConverter could not convert: $result")
    }

    override fun <T> convert(value: T): RequestBody =
        gson.toJson(value).toRequestBody("application/json; charset=UTF-8".toMediaType())

    companion object {
        @JvmStatic
        fun create(gson: Gson): GsonConverter = GsonConverter(gson)
    }
}
