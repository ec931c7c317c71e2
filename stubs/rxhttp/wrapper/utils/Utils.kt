// Stand-in for RxHttp's rxhttp.wrapper.utils extensions convertTo and javaTypeOf (library not served).
package rxhttp.wrapper.utils

import okhttp3.Response
import rxhttp.RxHttpPlugins
import rxhttp.wrapper.OkHttpCompat
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import kotlin.reflect.KClass
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

@OptIn(ExperimentalStdlibApi::class)
inline fun <reified T> javaTypeOf(): Type = typeOf<T>().javaType

/** Converts the body with the plugins' converter; a failed HTTP status ends in an IOException first. */
fun <R> Response.convertTo(type: Type): R {
    val body = body ?: throw java.io.IOException("empty body")
    if (!isSuccessful) throw java.io.IOException("$code $message")
    return RxHttpPlugins.converter.convert(body, type, OkHttpCompat.needDecodeResult(this))
}

/** Converts into rawType<types...>, e.g. BaseBean<T>. */
fun <R> Response.convertTo(rawType: KClass<*>, vararg types: Type): R =
    convertTo(object : ParameterizedType {
        override fun getRawType(): Type = rawType.java
        override fun getOwnerType(): Type? = null
        override fun getActualTypeArguments(): Array<out Type> = arrayOf(*types)
    })
