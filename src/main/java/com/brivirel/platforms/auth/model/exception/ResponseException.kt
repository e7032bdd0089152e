package com.brivirel.platforms.auth.model.exception

import com.google.gson.Gson

/**
 * The server answered with an error status; message is the error body.
 */
class ResponseException(val code: Int, message: String) : Exception(message)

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
