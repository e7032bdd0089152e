/*
 * Rewrites successful responses whose Content-Type main type is text, swapping the body for what
 * the pluggable Decryptor returns and labelling it as JSON. The request is sent unchanged. A
 * response with a non-2xx code, a missing or unparseable Content-Type, a non-text type or no body
 * is returned as it came.
 */
package com.brivirel.weatherlive.core.network.interceptor

import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import java.io.InputStream

class DecryptingInterceptor(private val decryptor: Decryptor) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        var response = chain.proceed(chain.request())
        if (response.isSuccessful) {
            val type = response.header("Content-Type")
                ?.let { it.toMediaTypeOrNull() }
                ?: return response
            if (type.type != "text") {
                return response
            }
            response.body?.let {
                val builder = response.newBuilder()
                // Keeps the original charset if one was declared, so text/plain; charset=utf-8
                // becomes application/json; charset=UTF-8, and text/plain alone becomes
                // application/json.
                val mediaType: MediaType? = (type.charset()?.let { "application/json; charset=${it.name()}" } ?: "application/json").toMediaTypeOrNull()
                // The original body stream is consumed here, and any exception from decrypt
                // propagates out of intercept.
                val body: String = decryptor.decrypt(it.byteStream())
                val newBody: ResponseBody = body.toResponseBody(mediaType)

                builder.body(newBody)
                response = builder.build()
            }
        }

        return response
    }

    /**
     * Turns the raw body stream into decoded text; CipherResponseDecryptor is one implementation.
     */
    interface Decryptor {

        fun decrypt(stream: InputStream): String
    }
}
