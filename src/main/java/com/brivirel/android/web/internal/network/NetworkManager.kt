/*
 * Looks up a URL's ETag by sending a HEAD request, so no response body is downloaded. The blocking
 * OkHttp call runs on the IO dispatcher, so callers suspend rather than block. The call is
 * executed through Firebase Performance's OkHttp wrapper so it is measured.
 */
package com.brivirel.android.web.internal.network

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request

internal class NetworkManager {

    private val okClient = OkHttpClient()

    suspend fun requestETag(webUrl: String): String? = withContext(Dispatchers.IO) {
        executeETagRequest(webUrl)
    }

    private fun executeETagRequest(webUrl: String): String? {
        val request = Request.Builder()
            .url(webUrl)
            .head()
            .build()

        val call: Call = okClient.newCall(request)

        // use closes the response. The result is null when the server sends no ETag header, and
        // request failures reach the caller as exceptions.
        return FirebasePerfOkHttpClient.execute(call).use { response ->
            response.header("ETag")
        }
    }

}
