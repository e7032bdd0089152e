/*
 * When the flag provider returns true, the interceptor replaces each request body with the Base64
 * text of its AES-encrypted content, and it decodes and decrypts the response body with the same
 * key. When the flag is false, it only adds the X-DEBAG header with value "1" and forwards the
 * request. Both providers are read on every call, so a changed flag or key applies to the next
 * request.
 */
package com.brivirel.am4.core.remote

import android.util.Base64
import com.brivirel.am4.util.AES
import com.brivirel.am4.util.Am4Log
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import okio.GzipSource
import okio.buffer
import java.io.IOException

/**
 * Interceptor is based on [AES] that encrypts data sent to backend.
 *
 * @param isEncryptionEnabledProvider used to provide encription flag.
 * @param secretKeyProvider used to provide encription key.
 */
internal class EncryptionInterceptor(
    private val isEncryptionEnabledProvider: () -> Boolean,
    private val secretKeyProvider: () -> String,
) : Interceptor {

    companion object {
        private const val HEADER_DEBUG_KEY = "X-DEBAG"
        private const val CONTENT_TYPE_KEY = "Content-Type"
        private const val CONTENT_LENGTH_KEY = "Content-Length"
        private const val CONTENT_ENCODING_KEY = "Content-Encoding"
        private const val CONTENT_ENCODING_GZIP_KEY = "gzip"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val isEncryptionEnabled = isEncryptionEnabledProvider.invoke()
        val secretKey = secretKeyProvider.invoke()
        val builder = request.newBuilder()
        val response = if (isEncryptionEnabled) {
            processEncryption(secretKey, chain, request)
        } else {
            builder.addHeader(HEADER_DEBUG_KEY, "1")
            chain.proceed(builder.build())
        }
        return response
    }

    private fun processEncryption(
        encryptionKey: String,
        chain: Interceptor.Chain,
        original: Request
    ): Response {
        val encryptedRequest =
            encryptRequest(
                encryptionKey,
                original
            )
        val encryptedResponse = chain.proceed(encryptedRequest)
        return decryptResponse(encryptionKey, encryptedResponse)
    }

    private fun encryptRequest(encryptionKey: String, original: Request): Request {
        Am4Log.d("Request encryption started for ${original.url}")
        // A request with no body, such as a typical GET, goes out unchanged, yet its response is
        // still decrypted.
        val body = original.body ?: return original
        // The whole body is written into an in-memory buffer and read as one UTF-8 string before
        // encryption.
        val originalRequestContent = Buffer().let {
            body.writeTo(it)
            it.readUtf8()
        }
        val originalRequestContentType = body.contentType()
        // Encryption errors are rethrown as IOException so the call fails through OkHttp's normal
        // I/O error path rather than with another exception type.
        val encryptedRequestContent = try {
            AES.encrypt(originalRequestContent, encryptionKey)
        } catch (e: Exception) {
            Am4Log.e("Unable to encrypt request for ${original.url}", e)
            throw IOException("Unable to encrypt request for ${original.url}", e)
        }
        // For example, 32 encrypted bytes become 44 Base64 characters, and the DEFAULT flag also
        // adds line breaks and a trailing newline, giving 45.
        val base64RequestContent = Base64.encodeToString(encryptedRequestContent, Base64.DEFAULT)
        val decryptedRequestBody =
            base64RequestContent.toRequestBody(originalRequestContentType)
        // Content-Type keeps the original media type, while Content-Length is reset to the new
        // body's length because Base64 encoding changes the size.
        val decryptedRequest = original.newBuilder()
            .header(CONTENT_TYPE_KEY, decryptedRequestBody.contentType().toString())
            .header(CONTENT_LENGTH_KEY, decryptedRequestBody.contentLength().toString())
            .method(original.method, decryptedRequestBody)
            .build()
        Am4Log.d("Request encryption finished for ${original.url}")
        return decryptedRequest
    }

    private fun decryptResponse(decryptionKey: String, response: Response): Response {
        Am4Log.d("Response decryption started for ${response.request.url}")
        // When the server reports gzip, the body is unzipped here before Base64 decoding; any
        // other or missing encoding is read as is.
        val contentEncoding = response.headers[CONTENT_ENCODING_KEY]
        val responseBody = response.body ?: return response
        val originalResponseContent = when {
            contentEncoding != null && contentEncoding == CONTENT_ENCODING_GZIP_KEY ->
                GzipSource(responseBody.source()).buffer().readUtf8()
            else -> responseBody.source().readUtf8()
        }
        // A Base64 or decryption failure is only logged; the body becomes an empty string, and the
        // original status and other headers are kept.
        val decryptedResponseContent = try {
            val decryptedResponseBytes = Base64.decode(originalResponseContent, Base64.DEFAULT)
            AES.decrypt(decryptedResponseBytes, decryptionKey)
        } catch (e: Exception) {
            Am4Log.e("Unable to decrypt response for ${response.request.url}", e)
            ""
        }
        val decryptedResponseBody =
            decryptedResponseContent.toResponseBody(responseBody.contentType())
        // Content-Encoding is dropped because the new body is already plain text and no longer
        // gzip.
        val decryptedResponse = response.newBuilder()
            .body(decryptedResponseBody)
            .removeHeader(CONTENT_ENCODING_KEY)
            .build()
        Am4Log.d("Response decryption finished for ${response.request.url}")
        return decryptedResponse
    }

}
