package com.elvivan.lib_common_new.util

import android.net.Uri
import java.io.File

/** Web pages' links that name a file on the device. */
object UrlUtil {
    /** The path of an existing local file that the link names (file: scheme), else null. */
    @JvmStatic
    fun getLocalPath(url: String): String? {
        val uri = Uri.parse(url)
        if (uri.scheme != "file") return null
        return uri.path?.takeIf { File(it).isFile }
    }
}
