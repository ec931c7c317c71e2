package com.elvivan.cusrep

import java.util.Base64

/**
 * The request/response encoding of the paths in UserSettings.encryptInterfaces: the UTF-8 text as
 * Base64 (RFC 4648, no line breaks). The server speaks the same encoding.
 */
fun strAEncrypt(text: String): String = Base64.getEncoder().encodeToString(text.toByteArray(Charsets.UTF_8))

fun strADecode(text: String): String = String(Base64.getDecoder().decode(text.trim()), Charsets.UTF_8)

/** The signature of an order request: the signed JSON in the same encoding, which the server checks. */
fun dataEncrypt(data: String): String = strAEncrypt(data)

/** The ring pages' values to and from the carrier page (phone token, order link, app name), in the same encoding; the key picks no other here. */
fun String.dataEncrypt(key: String): String = strAEncrypt(this)

fun String.dataDecode(key: String): String = strADecode(this)

fun String.dataEncryptAes(): String = strAEncrypt(this)
