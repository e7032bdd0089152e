// Stand-in for Fetch2's OkHttp downloader (com.tonyodev.fetch2:fetch2okhttp), which the registry
// doesn't serve: fetches a URL into a file with the given OkHttp client, reporting the bytes written.
package com.tonyodev.fetch2okhttp

import java.io.File
import java.io.IOException
import okhttp3.OkHttpClient
import okhttp3.Request

open class OkHttpDownloader(private val client: OkHttpClient) {

    /**
     * Writes the body of [url] to [file]; [onProgress] gets the bytes written so far and the total
     * (-1 when the server doesn't say). Throws on an unsuccessful answer.
     */
    @Throws(IOException::class)
    fun download(url: String, file: File, onProgress: (Long, Long) -> Unit) {
        client.newCall(Request.Builder().url(url).build()).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP ${response.code} for $url")
            val body = response.body ?: throw IOException("no body for $url")
            val total = body.contentLength()
            file.parentFile?.mkdirs()
            var written = 0L
            body.byteStream().use { input ->
                file.outputStream().use { output ->
                    val buffer = ByteArray(8192)
                    while (true) {
                        val read = input.read(buffer)
                        if (read < 0) break
                        output.write(buffer, 0, read)
                        written += read
                        onProgress(written, total)
                    }
                }
            }
        }
    }
}
