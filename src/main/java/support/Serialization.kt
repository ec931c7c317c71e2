package support

import java.io.InvalidObjectException

/**
 * Always throws: deserialization is supported via proxy only.
 */
@InlineFunction
@Throws(InvalidObjectException::class)
internal fun deserializationUnsupported(): Nothing = throw InvalidObjectException("Deserialization is supported via proxy only")

/**
 * Runs [action] and rethrows any failure as an [InvalidObjectException] caused by it.
 */
@InlineFunction
internal inline fun guardDeserialization(action: () -> Unit): Unit {
    try {
        action()
    } catch (e: Throwable) {
        // Any Throwable, Errors included, is wrapped; initCause keeps the original failure as the
        // cause.
        throw InvalidObjectException(e.message).initCause(e)
    }
}
