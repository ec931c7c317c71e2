package impl

import support.PlatformSupport

/**
 * The platform support used on this platform: the defaults of [PlatformSupport].
 */
class DefaultPlatformSupport : PlatformSupport()
