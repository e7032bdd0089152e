package com.brivirel.weatherlive.core.network.interceptor

import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Response
import okhttp3.ResponseBody
import java.io.InputStream

class DecryptingInterceptor(private val decryptor: Decryptor) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        var response = chain.proceed(chain.request())
        if (response.isSuccessful) {
            val type = response.header("Content-Type")
                ?.let { MediaType.parse(it) }
                ?: return response
            if (type.type() != "text") {
                return response
            }
            response.body()?.let {
                val builder = response.newBuilder()
                // Keeps the original charset but relabels the decrypted body as JSON.
                val mediaType: MediaType? = MediaType.parse("application/json; ${type.charset()}")
                val body: String = decryptor.decrypt(it.byteStream())
                val newBody: ResponseBody = ResponseBody.create(mediaType, body)

                builder.body(newBody)
                response = builder.build()
            }
        }

        return response
    }

    /**
     * Turns the raw body stream into plain text.
     */
    interface Decryptor {

        fun decrypt(stream: InputStream): String
    }
}
