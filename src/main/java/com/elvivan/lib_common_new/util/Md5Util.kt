/*
 * Turns a string into the uppercase hex MD5 of its bytes, giving 32 characters for any non-empty
 * input. Null or empty input, and a runtime without MD5, both give an empty string.
 */
package com.elvivan.lib_common_new.util

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale

object Md5Util {
    /**
     * @param data 待加密字符串
     * @return 字符串的MD5码
     */
    fun md5(data: String?): String {
        if (data.isNullOrEmpty()) return ""
        try {
            // 获得MD5摘要算法的 MessageDigest 对象
            val md = MessageDigest.getInstance("MD5")
            // 使用指定的字节更新摘要
            val bytes = data.toByteArray()
            val digest = md.digest(bytes)
            // digest是加密的结果，进行十六进制处理并补零
            var hexString = ""
            for (b in digest) {
                // Masking lifts signed bytes into 0 to 255, so byte -1 becomes ff. Single digits
                // are padded, so 0x0A becomes 0a.
                var shaHex = Integer.toHexString(b.toInt() and 0xFF)
                if (shaHex.length == 1)
                    shaHex = "0$shaHex"
                hexString += shaHex
            }
            return hexString.uppercase(Locale.getDefault())
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
            return ""
        }
    }
}
