// Stand-in for Fetch2 (com.tonyodev.fetch2:fetch2), which the registry doesn't serve: how many files
// download at once and which HTTP client fetches them.
package com.tonyodev.fetch2

import android.content.Context
import com.tonyodev.fetch2okhttp.OkHttpDownloader
import okhttp3.OkHttpClient

class FetchConfiguration private constructor(
    val appContext: Context,
    val concurrentLimit: Int,
    val httpDownloader: OkHttpDownloader
) {

    class Builder(context: Context) {
        private val appContext = context.applicationContext
        private var concurrentLimit = 1
        private var httpDownloader: OkHttpDownloader? = null

        fun setDownloadConcurrentLimit(downloadConcurrentLimit: Int): Builder {
            require(downloadConcurrentLimit >= 0) { "Concurrent limit cannot be less than 0" }
            concurrentLimit = downloadConcurrentLimit
            return this
        }

        fun setHttpDownloader(downloader: OkHttpDownloader): Builder {
            httpDownloader = downloader
            return this
        }

        /**
         * Without setHttpDownloader, this stub uses an OkHttp downloader; Fetch2's own default is
         * its HttpURLConnection downloader.
         */
        fun build(): FetchConfiguration =
            FetchConfiguration(appContext, concurrentLimit, httpDownloader ?: OkHttpDownloader(OkHttpClient()))
    }
}
