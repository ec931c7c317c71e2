package loading

/**
 * Makes the loading helpers of the base activities and fragments.
 */
class LoadingHelperHolder private constructor() {
    fun create(): LoadingHelper = LoadingHelper()

    companion object {
        private val instance = LoadingHelperHolder()

        @JvmStatic
        fun get(): LoadingHelperHolder = instance
    }
}
