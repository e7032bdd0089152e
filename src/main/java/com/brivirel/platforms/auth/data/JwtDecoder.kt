package com.brivirel.platforms.auth.data

import android.util.Base64
import com.google.gson.Gson

/**
 * Reads the payload (the middle, base64url-encoded part) of a JWT. The signature is not checked:
 * the token comes from the sign-in server over TLS and is only read for the user's data.
 */
class JwtDecoder(private val token: String) {

    val payload: JwtPayload? by lazy {
        val parts = token.split('.')
        if (parts.size != 3) return@lazy null
        val json = String(Base64.decode(parts[1], Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP), Charsets.UTF_8)
        Gson().fromJson(json, JwtPayload::class.java)
    }
}

/**
 * Parses a stored token into its payload; throws IllegalArgumentException if it is not a JWT.
 */
class JwtParser(private val token: String) {
    fun parse(): JwtPayload = requireNotNull(JwtDecoder(token).payload) { "Token is not a JWT" }
}
