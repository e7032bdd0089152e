/*
 * Sends a POST through an OkHttp client in which EncryptionInterceptor comes before a fake server
 * interceptor. The fake server therefore receives the body exactly as EncryptionInterceptor wrote
 * it, and its answer passes back through EncryptionInterceptor. The fake server decrypts the
 * Base64 AES body with the shared key and replies in upper case, either encrypted or plain.
 */
package com.brivirel.am4.core.remote

import android.util.Base64
import com.brivirel.am4.util.AES
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EncryptionInterceptorTest {

    private val key = "secret"

    /** Plays the am4 server: reads the encrypted body and answers it, encrypted, in upper case. */
    private fun server(encrypted: Boolean) = okhttp3.Interceptor { chain ->
        val sent = Buffer().also { chain.request().body!!.writeTo(it) }.readUtf8()
        // This decode and decrypt only works if the request body was encrypted with the key, so
        // the round trip also tests the request side.
        val plain = AES.decrypt(Base64.decode(sent, Base64.DEFAULT), key)
        // The plain answer lets a test see how the interceptor reads a response that is not
        // encrypted.
        val answer = if (encrypted) Base64.encodeToString(AES.encrypt(plain.uppercase(), key), Base64.DEFAULT) else plain
        Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
            .body(answer.toResponseBody("application/json".toMediaType())).build()
    }

    /**
     * The interceptor gets one lambda that always returns true and one that returns the same key
     * the fake server uses.
     */
    private fun post(encrypted: Boolean = true): String {
        val client = OkHttpClient.Builder()
            .addInterceptor(EncryptionInterceptor({ true }, { key }))
            .addInterceptor(server(encrypted))
            .build()
        val request = Request.Builder().url("http://localhost/api/event")
            .post("""{"name":"launch"}""".toRequestBody("application/json".toMediaType())).build()
        return client.newCall(request).execute().body!!.string()
    }

    @Test
    fun bodiesAreEncryptedBothWays() {
        // Upper case in the result shows that the server decrypted the request and the client
        // decrypted the reply.
        assertEquals("""{"NAME":"LAUNCH"}""", post())
    }

    @Test
    fun anUnencryptedAnswerReadsAsAnEmptyBody() {
        // The plain JSON does not decrypt, and the caller gets an empty body rather than an
        // exception.
        assertEquals("", post(encrypted = false))
    }
}
