package com.brivirel.weatherlive.core.network.interceptor

import java.io.InputStream

import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * This class intercept data and if content type is text then feed stream to [DecryptStrategy]
 */
internal class DecryptPayloadInterceptor(
    private val decryptStrategy: DecryptStrategy,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        var response = chain.proceed(request)
        if (!response.isSuccessful) return response

        val contentTypeStr = response.header("Content-Type")
        val contentType = contentTypeStr?.let { it.toMediaTypeOrNull() }

        // A missing or unparsable Content-Type gives null, which also fails this check, so
        // contentType is non-null below.
        if (contentType?.type != "text") return response

        response.body?.also { body ->
            val builder = response.newBuilder()

            // Carries the charset over, so text/plain; charset=utf-8 becomes application/json;
            // charset=UTF-8; without a charset it is plain application/json.
            val json = (contentType.charset()?.let { "application/json; charset=${it.name()}" } ?: "application/json").toMediaTypeOrNull()
            val decryptedBody = decryptStrategy.decrypt(body.byteStream()).toResponseBody(json)
            builder.body(decryptedBody)

            response = builder.build()
        }

        return response
    }

    /**
     * Take [InputStream] and decrypt its data to [String] result
     */
    fun interface DecryptStrategy {
        fun decrypt(stream: InputStream): String
    }
}
