package support

/**
 * Annotation carrying a [version] of the given [versionKind], together with a diagnostic [level],
 * [message] and [errorCode].
 */
@SinceKotlin("1.2")
@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY, AnnotationTarget.CONSTRUCTOR, AnnotationTarget.TYPEALIAS)
@Retention(AnnotationRetention.SOURCE)
@Repeatable
annotation class VersionedDeprecated(
    val message: String = "",
    val level: DeprecationLevel = DeprecationLevel.ERROR,
    val version: String,
    val versionKind: VersionKind = VersionKind.LANGUAGE_VERSION,
    val errorCode: Int = -1
)
