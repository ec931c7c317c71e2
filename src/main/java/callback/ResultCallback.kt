package callback

/** Answer of a service call: its value, or the error it ended with; onStart and onFinish frame the call. */
interface ResultCallback<T> {
    fun onSuccess(obj: T)
    fun onError(e: Throwable)
    fun onStart() {}
    fun onFinish() {}
}
