/*
 * Adds reified wrappers over RxHttp that turn a Kotlin type parameter into a
 * java.lang.reflect.Type for parsing responses. Each wrapper calls typeOf<T>().javaType, which
 * keeps generic arguments, and passes that type on.
 */
@file:OptIn(ExperimentalStdlibApi::class)

package rentarex

import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import rxhttp.toAwait
import rxhttp.toFlow
import rxhttp.wrapper.CallFactory
import rxhttp.wrapper.coroutines.CallAwait
import rxhttp.wrapper.coroutines.CallFlow
import rxhttp.wrapper.parse.Parser
import rxhttp.wrapper.param.ObservableCall
import rxhttp.wrapper.param.RxHttp

/** 同步请求*/
inline fun <reified T : Any> RxHttp.executeSync(): T {
    // For T = Map<String, Int> the resulting Type carries both arguments rather than the erased
    // Map class.
    val type=typeOf<T>().javaType
    return execute(type)
}
inline fun <reified T : Any> RxHttp.executeSyncList(): List<T> {
    // Wrapping T in List lets a caller write executeSyncList<User>() and get List<User> parsed as
    // one type.
    val type=typeOf<List<T>>().javaType
    return execute(type)
}

/** 异步请求 suspend（）*/
@Suppress("UNCHECKED_CAST")
inline fun <reified T : Any> CallFactory.toAwait(): CallAwait<T> {
    // Builds a Parser for T, then calls the parser-taking toAwait overload; its different argument
    // list keeps this from calling itself.
    val parser: Parser<T> = RxHttp.wrapResponseParser(typeOf<T>().javaType)
    return toAwait(parser)
}

/** 异步请求 flow*/
@Suppress("UNCHECKED_CAST")
inline fun <reified T : Any> CallFactory.toFlow(): CallFlow<T> {
    val parser: Parser<T> = RxHttp.wrapResponseParser(typeOf<T>().javaType)
    return toFlow(parser)
}

/**
 * Same reified-type pattern as above, returned as an ObservableCall.
 */
inline fun <reified T : Any> RxHttp.toObservable(): ObservableCall<T> {
    return toObservable(typeOf<T>().javaType)
}
inline fun <reified T : Any> RxHttp.toObservableList(): ObservableCall<List<T>> {
   return toObservable(typeOf<List<T>>().javaType)
}
/**
 * Passes the reified type to RxHttp's toObservableResponse.
 */
inline fun <reified T : Any> RxHttp.toObservableResponse(): ObservableCall<T> {
    return toObservableResponse(typeOf<T>().javaType)
}
