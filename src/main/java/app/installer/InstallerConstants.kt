/*
 * Holds fixed names shared by the installer and its result listener.
 */
package app.installer

/**
 * Constants
 */
object InstallerConstants {
    @JvmField
    var action = "$packageName.content.SESSION_API_PACKAGE_INSTALLED"

    const val packageName = "com.android_package_installer"
    const val statusUnset = -2

}
