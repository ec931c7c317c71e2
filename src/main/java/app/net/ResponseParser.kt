/*
 * Parses each response into BaseBean<T> and returns its data only when the server reports success
 * and the data is non-null. Otherwise it throws a ServerException carrying the code, message,
 * partial data and the raw "data" field. When the token is reported invalid, it opens the login
 * route before throwing.
 */
package app.net

import com.blankj.utilcode.util.LogUtils
import me.charity.core.base.mvp.BaseBean
import me.charity.core.base.mvp.BasePagingBean
import com.therouter.TheRouter
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer
import org.json.JSONObject
import rxhttp.RxHttpPlugins
import rxhttp.wrapper.OkHttpCompat
import rxhttp.wrapper.annotation.Parser
import rxhttp.wrapper.parse.TypeParser
import rxhttp.wrapper.utils.convertTo
import java.io.EOFException
import java.io.IOException
import java.lang.reflect.Type

/**
 * 通用的解析器, 可按实际项目情况进行修改
 */
@Parser(name = "Response", wrappers = [BasePagingBean::class])
open class ResponseParser<T> : TypeParser<T> {

    constructor() : super()

    constructor(type: Type) : super(type)

    private fun parseCharset(body: ResponseBody) =
        body.contentType()?.charset(Charsets.UTF_8) ?: Charsets.UTF_8

    /**
     * Yields an empty string when the body is not a JSON object or has no "data"; the binary
     * placeholder from readBodyString ends up here as well.
     */
    private fun extractData(response: Response): String {
        val bodyString = readBodyString(response)
        return try {
            JSONObject(bodyString).optString("data")
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Samples at most 64 bytes and checks up to 16 code points; a multibyte character cut off at
     * the sample edge throws EOFException and counts as not printable.
     */
    private fun Buffer.isPrintable(): Boolean =
        try {
            val sample = Buffer()
            copyTo(sample, 0, if (size < 64) size else 64)
            repeat(16) {
                if (sample.exhausted()) return true
                val cp = sample.readUtf8CodePoint()
                if (Character.isISOControl(cp) && !Character.isWhitespace(cp)) return false
            }
            true
        } catch (_: EOFException) {
            false
        }

    @Throws(IOException::class)
    override fun onParse(response: Response): T {
        val dataString = extractData(response)
        LogUtils.d("ResponseParser $dataString")
        val data = response.convertTo<BaseBean<T>>(BaseBean::class, *types)
        var result: T? = data.data
        // For String results, a null data falls back to the message, so a successful reply without
        // data still returns text.
        if (result == null && types[0] == String::class.java) result = data.message as T
        if (data.isSuccess && result != null) return result
        if (data.isTokenInvalid) handleTokenInvalid()
        throw ServerException(data.code.toString(), data.message, response, result, dataString)
    }

    private fun readBodyString(response: Response): String {
        val body = response.body!!
        val needDecodeResult = OkHttpCompat.needDecodeResult(response)
        val source = body.source()
        // Buffers the entire body, and reading a clone leaves the source unconsumed for convertTo.
        source.request(Long.MAX_VALUE)
        val buffer = source.buffer
        if (!buffer.isPrintable()) return "(binary ${buffer.size}-byte body omitted)"
        val bodyString = buffer.clone().readString(parseCharset(body))
        return if (needDecodeResult) RxHttpPlugins.onResultDecoder(bodyString) else bodyString
    }

    @Synchronized
    private fun handleTokenInvalid() {
        TheRouter.build(UserSettings.loginActivityRoutePath).navigation()
    }

}
