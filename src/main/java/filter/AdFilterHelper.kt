package filter

/**
 * Which guide pages the splash leaves out while the reloading switch is off: the pages that lead
 * into a function (a function id is set).
 */
object AdFilterHelper {
    fun isFiltered(functionId: Long): Boolean = functionId != 0L
}
