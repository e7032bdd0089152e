// Stand-in for Fetch2's Rx client (com.tonyodev.fetch2:fetch2rx), which the registry doesn't serve:
// downloads requests to their files on a pool as wide as the configured limit, keeps each download's
// state in memory (per process) and tells the listeners each step.
package com.tonyodev.fetch2rx

import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.Error
import com.tonyodev.fetch2.FetchConfiguration
import com.tonyodev.fetch2.FetchListener
import com.tonyodev.fetch2.Request
import com.tonyodev.fetch2.Status
import com.tonyodev.fetch2core.Extras
import io.reactivex.Flowable
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class RxFetch private constructor(private val configuration: FetchConfiguration) {

    private val executor: ExecutorService =
        Executors.newFixedThreadPool(configuration.concurrentLimit.coerceAtLeast(1)) { runnable ->
            Thread(runnable, "fetch-download").apply { isDaemon = true }
        }
    private val listeners = CopyOnWriteArrayList<FetchListener>()
    private val records = LinkedHashMap<Int, DownloadInfo>()

    fun addListener(listener: FetchListener): RxFetch {
        listeners.add(listener)
        return this
    }

    fun removeListener(listener: FetchListener): RxFetch {
        listeners.remove(listener)
        return this
    }

    /**
     * Queues [request]; a request for the same URL and file replaces the one before it.
     */
    fun enqueue(request: Request): Convertible<Request> {
        val download = DownloadInfo(request)
        synchronized(records) { records[download.id] = download }
        download.status = Status.ADDED
        listeners.forEach { it.onAdded(download) }
        download.status = Status.QUEUED
        listeners.forEach { it.onQueued(download, false) }
        executor.execute { run(download) }
        return Convertible(Flowable.just(request))
    }

    /** A snapshot of every download Fetch knows. */
    val downloads: Convertible<List<Download>>
        get() = Convertible(Flowable.fromCallable { synchronized(records) { records.values.toList() } })

    /**
     * Forgets the download and deletes its file; fails when Fetch doesn't know [id].
     */
    fun delete(id: Int): Convertible<Download> {
        val download = synchronized(records) { records.remove(id) }
            ?: return Convertible(Flowable.error(IllegalArgumentException("no download with id $id")))
        File(download.file).delete()
        download.status = Status.DELETED
        listeners.forEach { it.onDeleted(download) }
        return Convertible(Flowable.just(download))
    }

    /**
     * Listeners get onStarted, onProgress, onCompleted and onError on the download pool thread,
     * while Fetch2 posts listener calls to the main thread, so UI work in a listener must switch
     * threads itself.
     */
    private fun run(download: DownloadInfo) {
        if (synchronized(records) { records[download.id] } !== download) return
        download.status = Status.DOWNLOADING
        listeners.forEach { it.onStarted(download, emptyList(), 1) }
        val started = System.currentTimeMillis()
        try {
            configuration.httpDownloader.download(download.url, File(download.file)) { written, total ->
                download.downloaded = written
                download.total = total
                val elapsed = (System.currentTimeMillis() - started).coerceAtLeast(1)
                val perSecond = written * 1000 / elapsed
                val eta = if (total > 0 && perSecond > 0) (total - written) * 1000 / perSecond else -1
                // Fetch2 limits onProgress to its progress reporting interval; this stub calls it
                // after every buffer written, up to 8192 bytes each.
                listeners.forEach { it.onProgress(download, eta, perSecond) }
            }
            download.total = download.downloaded
            download.status = Status.COMPLETED
            listeners.forEach { it.onCompleted(download) }
        } catch (e: Exception) {
            download.status = Status.FAILED
            // Every failure, timeouts and write errors included, is reported as
            // REQUEST_NOT_SUCCESSFUL here, whereas Fetch2 maps causes to distinct errors.
            download.error = Error.REQUEST_NOT_SUCCESSFUL
            listeners.forEach { it.onError(download, download.error, e) }
        }
    }

    private class DownloadInfo(override val request: Request) : Download {
        override val id: Int = request.id
        override val url: String = request.url
        override val file: String = request.file
        override val extras: Extras = request.extras
        @Volatile override var status: Status = Status.NONE
        @Volatile override var error: Error = Error.NONE
        @Volatile override var downloaded: Long = 0
        @Volatile override var total: Long = -1
        override val progress: Int
            get() = if (total > 0) (downloaded * 100 / total).toInt() else -1
    }

    companion object {
        @JvmStatic
        fun getRxInstance(fetchConfiguration: FetchConfiguration): RxFetch = RxFetch(fetchConfiguration)
    }
}
