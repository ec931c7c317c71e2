package support

/**
 * Platform-dependent implementations, of which [platformSupport] holds the one in use; the
 * default adds nothing.
 */
open class PlatformSupport

/**
 * Marks a function that is only inlined at its call sites.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.BINARY)
annotation class InlineFunction

/**
 * What the version in [VersionedDeprecated] refers to.
 */
enum class VersionKind { LANGUAGE_VERSION }
