package callback

/**
 * DownloadListener whose pause, resume and stop callbacks default to no-ops.
 */
interface ExtendedDownloadListener : DownloadListener {

    /**
     * With these defaults, an implementer overrides only the callbacks it needs.
     */
    override fun onPause() {}

    override fun onResume() {}

    override fun onStop() {}

}
