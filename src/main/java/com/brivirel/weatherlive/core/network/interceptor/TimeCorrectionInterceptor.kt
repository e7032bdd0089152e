/*
 * Passes every response back unchanged and reads the server clock from its Date header. Only
 * responses whose host is in SERVER_HOSTS and whose cacheResponse is null are used. A parsed time,
 * in epoch milliseconds, goes to the optional callback. A missing or unparseable header yields 0,
 * which is treated as no result, so nothing is reported.
 */
package com.brivirel.weatherlive.core.network.interceptor

import com.brivirel.weatherlive.core.network.util.TimeCorrectionCallback
import okhttp3.Interceptor
import okhttp3.Response
import timber.log.Timber
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit

internal class TimeCorrectionInterceptor(private val callback: TimeCorrectionCallback? = null) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())

        logTimeCorrection(response)

        return response
    }

    private fun logTimeCorrection(response: Response) {
        val host = response.request.url.host
        val path = response.request.url.encodedPath

        // Responses with a cacheResponse are skipped, since their Date header may come from an
        // earlier fetch rather than the current server clock.
        if (host in SERVER_HOSTS && response.cacheResponse == null) {
            val serverTime = parseServerTime(response)
            if (serverTime != 0L) {
                Timber.d("Success time correction $serverTime (path=$path)")
                callback?.onServerTimeUpdated(serverTime, TimeUnit.MILLISECONDS)
            }
        }
    }

    private fun parseServerTime(response: Response): Long {
        val serverTimeString: String = response.header("Date") ?: run {
            Timber.d("Empty time header in response")
            return 0
        }

        return try {
            // SimpleDateFormat is not thread-safe, and this instance is shared by every
            // interceptor and calling thread, so parsing is done under its lock.
            synchronized(RESPONSE_TIME_FORMAT) { RESPONSE_TIME_FORMAT.parse(serverTimeString).time }
        } catch (e: ParseException) {
            Timber.e(e, "Fail parse time from response")
            0
        }
    }

    companion object {
        private val SERVER_HOSTS = setOf(
            "weather.example"
        )

        /**
         * The pattern is the HTTP Date format with English day and month names, hence Locale.US.
         */
        private val RESPONSE_TIME_FORMAT =
            SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US)
    }
}
