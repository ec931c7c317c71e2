package ed

/**
 * A process-wide counter: a page that changes shared data (a favourite toggled) bumps it, and
 * other pages that kept the value they last saw reload when it differs.
 */
object RefreshVersion {
    private var version = 0L

    fun currentVersion(): Long = version

    fun bumpVersion() {
        version++
    }
}
