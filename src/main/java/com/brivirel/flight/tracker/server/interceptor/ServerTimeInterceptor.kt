/*
 * Forwards each request unchanged and, once a response arrives, reads a server clock value from it
 * and reports it in epoch seconds to the listener set through setTimeListener. The standard Date
 * header is tried first and the custom X-Timestamp header is used as a fallback. Any failure from
 * the rest of the chain reaches the caller as an IOException.
 */
package com.brivirel.flight.tracker.server.interceptor

import com.brivirel.flight.tracker.time.TimeListener
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response
import org.threeten.bp.Instant
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter

class ServerTimeInterceptor : Interceptor {

    private var timeListener: TimeListener? = null

    // Parses the HTTP "Date" header into epoch seconds
    private fun parseDateHeader(response: Response): Long? =
        response.header("Date")?.let { value ->
            try {
                // Dividing by 1000 truncates, so 12999 ms gives 12 s. Text not in RFC 1123 form
                // makes the parse throw, and the method returns null.
                Instant.from(ZonedDateTime.parse(value, DateTimeFormatter.RFC_1123_DATE_TIME)).toEpochMilli() / 1000
            } catch (ignored: Exception) {
                null
            }
        }

    private fun parseTimestampHeader(response: Response): Long? =
        response.header("X-Timestamp")?.let { value ->
            try {
                // Only a plain integer string is accepted. Values such as "12.5" or " 12" throw
                // and become null.
                value.toLong()
            } catch (ignored: NumberFormatException) {
                null
            }
        }

    fun setTimeListener(listener: TimeListener?) {
        timeListener = listener
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // runCatching also catches errors that are not IOExceptions, and onFailure wraps each of
        // them, so this method surfaces only IOException.
        return runCatching { chain.proceed(request) }
            .fold(
                onSuccess = { response ->
                    parseDateHeader(response)?.let { timeListener?.onTimeUpdate(it) }
                        ?: parseTimestampHeader(response)?.let { timeListener?.onTimeUpdate(it) }
                    response
                },
                onFailure = { throwable -> throw IOException(throwable) }
            ) ?: throw IOException("Interceptor error. Unable to intercept with unknown root cause.")
    }

    private companion object
}
