package ad

/** The dislike dialog's events of a native ad. */
interface INativeAdCallback {
    fun onShow()
    fun onSelected(index: Int, value: String?, enforce: Boolean)
    fun onCancel()
}
