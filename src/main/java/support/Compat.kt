package support

import impl.DefaultPlatformSupport

/**
 * One shared instance, exposed as a static field to Java.
 */
@JvmField
val platformSupport: PlatformSupport = DefaultPlatformSupport()

/**
 * Checks that the current Kotlin runtime version is not less than the passed [major], [minor] and [patch] arguments.
 */
@PublishedApi
@SinceKotlin("1.2")
internal fun isAtLeast(major: Int, minor: Int, patch: Int): Boolean =
    KotlinVersion.CURRENT.isAtLeast(major, minor, patch)

/**
 * Casts the receiver to [T]. If the cast fails and the class loader of the instance differs from
 * the class loader of [T], a [ClassNotFoundException] naming both class loaders is thrown instead.
 */
@InlineFunction
internal inline fun <reified T : Any> Any.cast(): T {
    try {
        return this as T
    } catch (e: ClassCastException) {
        val cl1 = this.javaClass.classLoader
        val cl2 = T::class.java.classLoader
        // Within one class loader the original ClassCastException is rethrown unchanged; across
        // loaders it becomes the cause of a ClassNotFoundException naming both.
        if (cl1 != cl2) {
            throw ClassNotFoundException(
                "Instance class was loaded from a different classloader: $cl1, base type classloader: $cl2", e
            )
        }
        throw e
    }
}
