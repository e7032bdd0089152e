/*
 * Parses a ResponseException's message as JSON into an ErrorResponse, printing the stack trace and
 * returning null if parsing throws.
 */
package com.brivirel.platforms.auth.model.exception

import com.google.gson.Gson

internal abstract class ErrorResponseParser {
    companion object {
        fun parseErrorResponse(ex: ResponseException): ErrorResponse? {
            return try {
                val gson = Gson()
                // A null message makes Gson return null rather than throw.
                gson.fromJson(ex.message, ErrorResponse::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }
}
