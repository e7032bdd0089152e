/*
 * Hashes the string's bytes with MD5 into 32 lowercase hex characters, and returns null if any
 * step throws.
 */
package com.brivirel.maps.commons.utils

import java.security.MessageDigest

fun String.toMD5(): String? {
    val hexString: String?
    try {
        val md: MessageDigest = MessageDigest.getInstance("MD5")
        md.reset()
        md.update(this.toByteArray())
        val messageDigest = md.digest()
        hexString = StringBuilder().apply {
            for (aMessageDigest in messageDigest) {
                // Masking gives 0..255, so byte -1 becomes "ff", and the loop below left-pads
                // single digits, so 10 becomes "0a".
                var h: String = Integer.toHexString(0xFF and aMessageDigest.toInt())
                while (h.length < 2) {
                    h = "0$h"
                }
                append(h)
            }
        }.toString()
    } catch (e: Exception) {
        return null
    }

    return hexString
}
