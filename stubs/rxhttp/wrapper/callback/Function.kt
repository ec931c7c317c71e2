// Stand-in for RxHttp's rxhttp.wrapper.callback.Function (library not served).
package rxhttp.wrapper.callback

interface Function<T, R> {
    fun apply(t: T): R
}
