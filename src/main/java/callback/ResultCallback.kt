package callback

/** Answer of a service call: its value, or the error it ended with. */
interface ResultCallback<T> {
    fun onSuccess(obj: T)
    fun onError(e: Throwable)
}
