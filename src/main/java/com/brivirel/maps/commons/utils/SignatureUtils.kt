package com.brivirel.maps.commons.utils

import java.security.MessageDigest

object SignatureUtils {
    /**
     * Returns the lowercase hex SHA-256 of the value, or null if hashing fails.
     */
    fun sign(value: String): String? = try {
        MessageDigest.getInstance("SHA-256").digest(value.toByteArray())
            .joinToString("") { "%02x".format(it) }
    } catch (e: Exception) {
        null
    }
}
