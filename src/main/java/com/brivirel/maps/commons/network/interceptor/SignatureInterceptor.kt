/*
 * Adds timestamp, User-Agent and signature headers to requests for one backend host, and passes
 * every other request through unchanged. The signature covers the encoded path, the User-Agent,
 * the timestamp and a secret key.
 */
package com.brivirel.maps.commons.network.interceptor

import android.os.Build
import com.brivirel.maps.commons.time.TimeManager
import com.brivirel.maps.commons.utils.SignatureUtils
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.util.concurrent.TimeUnit

class SignatureInterceptor(
    private val timeManager: TimeManager,
    private val appId: String,
    private val versionsName: String,
    private val buildNumber: Int,
    private val apiKey: String,
    private val signatureKey: String,
    private val userInfoProvider: UserInfoProvider
) : Interceptor {

    /**
     * Keeps only printable ASCII characters from space to tilde, so newlines or non-ASCII
     * characters in the device model or provider values never reach the header.
     */
    private fun buildUserAgent(): String =
        "android//$appId//$versionsName//$buildNumber//${Build.VERSION.RELEASE}//${Build.MODEL}//$apiKey//${userInfoProvider.productId}//${userInfoProvider.sessionId}"
            .filter { it in ' '..'~' }

    private fun signRequest(request: Request): Request {
        val requestBuilder: Request.Builder = request.newBuilder()

        // The timestamp is in whole seconds, so 1500 ms becomes "1".
        val timestamp = TimeUnit.MILLISECONDS.toSeconds(timeManager.currentTimeMillis()).toString()
        requestBuilder.addHeader("X-Timestamp", timestamp)

        val userAgent = buildUserAgent()
        requestBuilder.addHeader("User-Agent", userAgent)

        // The User-Agent is built again here and joined with the other parts, with no separators.
        // If sign returns null, the request is still sent, just without X-Signature.
        val sign = SignatureUtils.sign("${request.url.encodedPath}${buildUserAgent()}${timestamp}${signatureKey}")
        if (sign != null) {
            requestBuilder.addHeader("X-Signature", sign)
        }

        return requestBuilder.build()
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()

        // Only an exact host match is signed, so subdomains go through unsigned.
        return when (originalRequest.url.host) {
            "backend.example" -> {
                val signRequest = signRequest(originalRequest)
                chain.proceed(signRequest)
            }

            else -> {
                chain.proceed(originalRequest)
            }
        }
    }

    interface UserInfoProvider {
        val productId: String
        val sessionId: String
    }
}
