package com.brivirel.platforms.auth.model.exception

import com.google.gson.Gson

/**
 * Returns null when the message is not valid ErrorResponse JSON.
 */
fun ResponseException.parse(): ErrorResponse? {
    return try {
        Gson().fromJson(this.message, ErrorResponse::class.java)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}
