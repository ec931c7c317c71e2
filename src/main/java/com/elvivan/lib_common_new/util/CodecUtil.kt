package com.elvivan.lib_common_new.util

import java.util.Base64

/** The app name as the carrier page takes it when it asks for it encoded: the UTF-8 text as URL-safe Base64. */
object CodecUtil {
    @JvmStatic
    fun encode(data: String): String? = if (data.isEmpty()) null else Base64.getUrlEncoder().withoutPadding().encodeToString(data.toByteArray(Charsets.UTF_8))

    @JvmStatic
    fun decode(data: String): String = String(Base64.getUrlDecoder().decode(data), Charsets.UTF_8)
}
