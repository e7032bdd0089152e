/*
 * Adds signing headers to OkHttp requests sent to one API host and passes all other requests
 * through unchanged. A matching request gets a timestamp in seconds, a User-Agent built from app,
 * device and user fields, and an X-Signature hash of path, user agent, timestamp and signatureKey,
 * all recomputed on every request.
 */
package com.brivirel.maps.commons.network.interceptor

import android.os.Build
import com.brivirel.maps.commons.time.TimeManager
import com.brivirel.maps.commons.utils.toMD5
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class WeatherApiInterceptor(
    private val timeManager: TimeManager,
    private val appId: String,
    private val versionsName: String,
    private val versionsCode: Int,
    private val apiKey: String,
    private val signatureKey: String,
    private val userInfoProvider: UserInfoProvider
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        request = when (request.url.host) {
            API_HOST -> intercept(request)
            else -> request
        }
        return chain.proceed(request)
    }

    private fun intercept(request: Request): Request {
        // Whole seconds, truncated: 12_345_678 ms gives "12345".
        val timestamp = TimeUnit.MILLISECONDS.toSeconds(timeManager.currentTimeMillis()).toString()
        val requestBuilder = request.newBuilder()
            .addHeader("X-Timestamp", timestamp)
            .addHeader("User-Agent", getUserAgent())
        //generate signature as MD5({request-uri}{user-agent}{x-timestamp}{signature-key})
        val signature = "${request.url.encodedPath}${getUserAgent()}${timestamp}$signatureKey".toMD5()
        // toMD5 returns null if hashing throws, and the request then goes out with only the
        // timestamp and User-Agent headers.
        signature?.let {
            requestBuilder.addHeader("X-Signature", signature)
        }
        return requestBuilder.build()
    }

    /**
     * Fields are joined with "//", and then only printable ASCII from space through tilde is kept,
     * so any other character, such as an accented device model name, is dropped.
     */
    private fun getUserAgent() = ("android//$appId//$versionsName//$versionsCode//" +
            "${Build.VERSION.RELEASE}//${Build.MODEL}//$apiKey//${userInfoProvider.getProductId()}//${userInfoProvider.getSegmentId()}")
        .filter { it in ' '..'~' }

    interface UserInfoProvider {
        fun getProductId(): String
        fun getSegmentId(): String
    }


    companion object {
        private const val API_HOST = "api.forecast-service.example"
    }
}
