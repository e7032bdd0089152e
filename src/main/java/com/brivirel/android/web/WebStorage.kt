package com.brivirel.android.web

import android.app.Application
import com.brivirel.android.web.internal.repository.ContentRepository
import com.brivirel.android.web.utils.deleteBlockingQuietly
import com.brivirel.android.web.utils.unzip
import com.tonyodev.fetch2.AbstractFetchListener
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.Error
import com.tonyodev.fetch2.FetchConfiguration
import com.tonyodev.fetch2.Request
import com.tonyodev.fetch2.Status
import com.tonyodev.fetch2core.DownloadBlock
import com.tonyodev.fetch2core.Extras
import com.tonyodev.fetch2okhttp.OkHttpDownloader
import com.tonyodev.fetch2rx.RxFetch
import java.io.File
import java.util.Date
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import okhttp3.OkHttpClient
import timber.log.Timber

/**
 * Singleton cache of downloaded web content. updateCache compares the server ETag with the stored
 * ContentInfo and, when needed, queues a Fetch download of the archive into tmpDirectory. On
 * completion the archive is extracted into contentDirectory, and its ContentInfo is saved with the
 * ETag, type and version carried in the request extras. init must run before any other member,
 * since the repository, directories and fetch are lateinit.
 */
object WebStorage {

    /**
     * Keys of the request extras, which carry the ETag, type and version from scheduleDownloadPage
     * to onDownloadCompleted.
     */
    private const val TYPE = "type"
    private const val VERSION = "version"
    private const val E_TAG = "ETag"

    /**
     * Cleanup runs when requestNumber is 0, 10, 20 and so on before its post-increment, so the
     * first scheduled download triggers it, then every tenth.
     */
    private const val CLEANUP_PERIOD = 10

    /**
     * SupervisorJob keeps one failing launched coroutine from cancelling the scope and the other
     * work running in it.
     */
    private val job = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.Default + job)

    private lateinit var repository: ContentRepository

    private lateinit var contentDirectory: File
    private lateinit var tmpDirectory: File

    private lateinit var fetch: RxFetch

    /**
     * Read and incremented only inside scheduleDownloadMutex.
     */
    private var requestNumber = 0
    private val scheduleDownloadMutex = Mutex()

    // Added and removed on callers' threads while notifications run on others.
    private val contentInfoDataListeners = CopyOnWriteArrayList<ContentInfoDataListener>()

    // Completed downloads whose archive is still being extracted: id to extraction directory name.
    private val unzippingDownloads = ConcurrentHashMap<Int, String>()

    /**
     * Both directories live under cacheDir. The result of mkdirs is ignored, so a failed creation
     * surfaces only later when files are written. Fetch runs at most 3 downloads at once over an
     * OkHttp client, and a single DownloadListener receives every download event.
     */
    internal fun init(app: Application) {
        repository = ContentRepository(app, object : ContentRepository.ContentInfoDataListener {
            override fun onContentInfoDataChanged() {
                notifyContentDataChanged()
            }
        })

        val tmpDirectory = File(app.cacheDir, "web-content-tmp")
        tmpDirectory.mkdirs()
        this.tmpDirectory = tmpDirectory

        val contentFile = File(app.cacheDir, "web-content")
        contentFile.mkdirs()
        this.contentDirectory = contentFile

        val okHttpClient = OkHttpClient.Builder().build()
        val fetchConfiguration = FetchConfiguration.Builder(app)
            .setDownloadConcurrentLimit(3)
            .setHttpDownloader(OkHttpDownloader(okHttpClient))
            .build()
        val fetch = RxFetch.getRxInstance(fetchConfiguration)
        fetch.addListener(DownloadListener())
        this.fetch = fetch
    }

    /**
     * Listeners are called synchronously on whatever thread triggers the change, either the
     * repository callback or a coroutine on Dispatchers.Default, so they must not assume the main
     * thread.
     */
    private fun notifyContentDataChanged() {
        contentInfoDataListeners.forEach { listener ->
            listener.onContentInfoDataChanged()
        }
    }

    fun addContentInfoDataListener(contentInfoDataListener: ContentInfoDataListener) {
        contentInfoDataListeners.add(contentInfoDataListener)
    }

    fun removeContentInfoDataListener(contentInfoDataListener: ContentInfoDataListener) {
        contentInfoDataListeners.remove(contentInfoDataListener)
    }

    /**
     * Returns null when the repository holds no entry for webUrl.
     */
    suspend fun getContentInfo(webUrl: String): ContentInfo? =
        repository.readContentInfo(webUrl)

    /**
     * Returns at once; all the work runs in scope. Listeners are notified directly only when
     * nothing is downloaded, either because the ETag is unavailable or because the content is
     * unchanged. The empty default type and version are stored as they are in the request extras.
     */
    fun updateCache(
        webUrl: String,
        type: String = "",
        version: String = ""
    ) {
        scope.launch {
            // The hash serves only as a log tag. Different URLs can share it.
            val webUrlHash = webUrl.hashCode()
            log("[$webUrlHash] start update cache for $webUrl")

            // check cached content
            val contentInfo = repository.readContentInfo(webUrl) ?: ContentInfo(webUrl)
            // A null localPageFile counts as missing, so content whose page file is gone is
            // downloaded again even when its ETag still matches.
            val localPageExists = contentInfo.localPageFile?.exists() == true
            log("[$webUrlHash] local content exists=$localPageExists")

            val actualETag = repository.getETag(webUrl)
            if (actualETag == null) {
                log("[$webUrlHash] can't fetch ETag")
                notifyContentDataChanged()
                return@launch
            }
            log("[$webUrlHash] actual ETag=$actualETag")

            // For example, stored ETag "a", server ETag "a" and an existing page means no
            // download. If the page was deleted, or the server now returns "b", a download is
            // scheduled.
            if (localPageExists && actualETag == contentInfo.eTag) {
                log("[$webUrlHash] content not modified")
                notifyContentDataChanged()
                return@launch
            }

            scheduleDownloadPage(webUrl, type, version, actualETag)
        }
    }

    /**
     * Removes every stored entry of this type whose version differs from actualVersion. For type
     * "x" with entries of versions "1" and "2" and actualVersion "2", only the "1" entries lose
     * their localPageFile tree and their repository record. Files are deleted before the records,
     * and the repository is called even with an empty list.
     */
    internal suspend fun deleteNotActualVersions(
        type: String,
        actualVersion: String
    ) = withContext(Dispatchers.IO) {
        log("[$type] start delete content with not actual versions (actual version $actualVersion)")
        val allContent = repository.readAllContentInfoByType(type)
        val notActualContent = allContent.filter { contentInfo -> contentInfo.version != actualVersion }

        log("[$type] not actual content count: ${notActualContent.size}")
        notActualContent.forEach { contentInfo ->
            contentInfo.localPageFile?.deleteRecursively()
        }

        val notActualUrls = notActualContent.map { contentInfo -> contentInfo.webUrl }
        repository.deleteContentInfo(notActualUrls)
    }

    /**
     * Schedule [webUrl] page download. If an actual page version is downloading, task is skipped.
     */
    private suspend fun scheduleDownloadPage(
        webUrl: String,
        type: String,
        version: String,
        eTag: String
    ) {
        // The mutex makes the check for an existing download and the enqueue a single step.
        // Without it, two concurrent updates of one URL could both enqueue. It also guards
        // requestNumber.
        scheduleDownloadMutex.withLock {
            if (requestNumber++ % CLEANUP_PERIOD == 0) cleanUnusedData()

            val webUrlKey = webUrl.hashCode()

            // Only the first download whose request URL matches is inspected.
            val download = findDownload(webUrl)
            if (download != null) {
                val downloadStatus = download.status
                // A missing ETag extra becomes "", which never equals a real ETag, so such a
                // download is treated as outdated.
                val isActualContent = download.extras.getString(E_TAG, "") == eTag

                // COMPLETED, FAILED, CANCELLED and the other states fall to false. Such a
                // download, or a pending one with a different ETag, has its file and Fetch record
                // removed before the new request is queued.
                val isPendingState = when (downloadStatus) {
                    Status.ADDED,
                    Status.DOWNLOADING,
                    Status.QUEUED,
                    Status.NONE,
                    Status.PAUSED -> true
                    else -> false
                }
                log("[$webUrlKey] page download task in [$downloadStatus] state, same ETag=$isActualContent")

                when {
                    isPendingState && isActualContent -> {
                        log("[$webUrlKey] skip call [downloadPage]")
                        return
                    }
                    else -> {
                        // remove download info & file
                        log("[$webUrlKey] cancel download task")
                        withContext(Dispatchers.IO) {
                            val fileDeleted = File(download.file).delete()
                            log("[$webUrlKey] delete (success=$fileDeleted) local file [${download.file}]")
                            fetch.deleteBlockingQuietly(download.id)
                            log("[$webUrlKey] cleanup local download info")
                        }
                    }
                }
            }

            // The file name is a random UUID, which has no dot, so its nameWithoutExtension is the
            // whole name. The extraction directory in contentDirectory therefore gets the same
            // UUID name.
            val filePath = File(tmpDirectory, UUID.randomUUID().toString()).path
            val request = Request(webUrl, filePath)
            request.extras = Extras(
                mapOf(
                    E_TAG to eTag,
                    TYPE to type,
                    VERSION to version
                )
            )
            // Subscribing starts the enqueue. The result is not awaited, so the mutex is released
            // before the download starts.
            fetch.enqueue(request).asFlowable().subscribe()
        }
    }

    /**
     * blockingFirst waits for the first emitted list of downloads. Running it on Dispatchers.IO
     * keeps that wait off the Default threads.
     */
    private suspend fun findDownload(webUrl: String): Download? = withContext(Dispatchers.IO) {
        fetch.downloads
            .asObservable()
            .blockingFirst()
            .find { download -> download.request.url == webUrl }
    }

    private suspend fun getAllDownloads() = withContext(Dispatchers.IO) {
        fetch.downloads
            .asObservable()
            .blockingFirst()
    }

    /**
     * Temp data is cleaned first, then extracted content. Both run inside scheduleDownloadMutex
     * because the only caller is scheduleDownloadPage.
     */
    private suspend fun cleanUnusedData() {
        cleanUnusedTempData()
        cleanupUnusedWebData()
    }

    /**
     * attachedLocalPaths is taken before any records are deleted, so files of the downloads
     * removed below are still in it. Those files are deleted explicitly instead.
     */
    private suspend fun cleanUnusedTempData() {
        val downloads = getAllDownloads()
        val attachedLocalPaths = downloads.map { it.file }.toSet()

        log("start cleanup unused temp data")

        // clean completed/deleted local download data (archive & info)
        val completedDownloads = downloads.filter {
            (it.status == Status.COMPLETED && !unzippingDownloads.containsKey(it.id)) ||
                    it.status == Status.DELETED ||
                    it.status == Status.FAILED ||
                    it.status == Status.REMOVED
        }
        log("completed/removed/failed temp data count: ${completedDownloads.size}")
        completedDownloads.forEach { download: Download ->
            withContext(Dispatchers.IO) {
                fetch.deleteBlockingQuietly(download.id)
                // just in case
                File(download.file).delete()
            }
        }

        // clean tmp files not attached to any download
        var deletedCount = 0
        // Any entry in tmpDirectory whose absolute path is not the file of a known download is
        // deleted, directories included.
        withContext(Dispatchers.IO) {
            tmpDirectory.listFiles()?.forEach { file ->
                if (!attachedLocalPaths.contains(file.absolutePath)) {
                    file.deleteRecursively()
                    deletedCount++
                }
            }
        }
        log("not attached to download temp data count: $deletedCount")
    }

    /**
     * An entry of contentDirectory is kept if a stored ContentInfo's localPageFile has exactly its
     * absolute path, or if its name belongs to an extraction in progress. Everything else is
     * deleted recursively, including directories left by a failed extraction.
     */
    private suspend fun cleanupUnusedWebData() {
        log("start cleanup unused web data")

        val usedPaths = repository.readAllContentInfo()
            .mapNotNull { it.localPageFile?.absolutePath }
            .toSet()

        var unusedFileCount = 0
        withContext(Dispatchers.IO) {
            contentDirectory.listFiles()?.forEach { file ->
                if (!usedPaths.contains(file.absolutePath) && file.name !in unzippingDownloads.values) {
                    file.deleteRecursively()
                    unusedFileCount++
                }
            }
        }
        log("unused web data count: $unusedFileCount")
    }

    /**
     * Fetch invokes these callbacks. Most only log. onError and onCompleted move their file work
     * into scope because that work uses suspend functions and blocking IO.
     */
    private class DownloadListener : AbstractFetchListener() {

        override fun onAdded(download: Download) {
            log("[${download.request.url.hashCode()}] download added")
        }

        override fun onCancelled(download: Download) {
            log("[${download.request.url.hashCode()}] download cancelled")
        }

        override fun onDeleted(download: Download) {
            log("[${download.request.url.hashCode()}] download deleted")
        }

        override fun onError(download: Download, error: Error, throwable: Throwable?) {
            log("[${download.request.url.hashCode()}] download error: $error")
            // Deletes the partial file and the Fetch record, so a later scheduleDownloadPage finds
            // no entry for the URL and starts fresh.
            scope.launch {
                onDownloadError(download)
            }
        }

        override fun onPaused(download: Download) {
            log("[${download.request.url.hashCode()}] download paused")
        }

        override fun onCompleted(download: Download) {
            log("[${download.request.url.hashCode()}] download completed")
            // The entry is added before the coroutine starts, so a cleanup running at the same
            // time already skips this archive and its directory. The finally block removes it even
            // when extraction fails or throws.
            unzippingDownloads[download.id] = File(download.file).nameWithoutExtension
            scope.launch {
                try {
                    onDownloadCompleted(download)
                } finally {
                    unzippingDownloads.remove(download.id)
                }
            }
        }

        override fun onProgress(
            download: Download,
            etaInMilliSeconds: Long,
            downloadedBytesPerSecond: Long
        ) {
            log("[${download.request.url.hashCode()}] download progress ${download.progress}% ${download.downloaded}/${download.total}")
        }

        override fun onQueued(download: Download, waitingOnNetwork: Boolean) {
            log("[${download.request.url.hashCode()}] download queued, wait network=$waitingOnNetwork")
        }

        override fun onRemoved(download: Download) {
            log("[${download.request.url.hashCode()}] download removed")
        }

        override fun onResumed(download: Download) {
            log("[${download.request.url.hashCode()}] download resumed")
        }

        override fun onStarted(
            download: Download,
            downloadBlocks: List<DownloadBlock>,
            totalBlocks: Int
        ) {
            log("[${download.request.url.hashCode()}] download started")
        }

        override fun onWaitingNetwork(download: Download) {
            log("[${download.request.url.hashCode()}] download wait network")
        }

    }

    /**
     * Create directory with downloaded content, extract downloaded archive,
     * update info about downloaded data and delete temp data
     */
    private suspend fun onDownloadCompleted(download: Download) {
        // Used only as a log tag.
        val requestWebUrlHash = download.url.hashCode()
        val localArchive = File(download.file)

        // With no archive, there is nothing to extract, and the stored ContentInfo is left
        // unchanged.
        if (!localArchive.exists()) {
            log("[$requestWebUrlHash] downloaded file not found after finish load")
            // just in case clean up local info about current download info
            fetch.deleteBlockingQuietly(download.id)
            return
        }

        // This name matches the value recorded in unzippingDownloads by onCompleted.
        val contentDirectoryName = localArchive.nameWithoutExtension
        val contentUnzipDirectory = File(contentDirectory, contentDirectoryName)
        log("[$requestWebUrlHash] unzip downloaded file to $contentUnzipDirectory")

        // Any Throwable from unzip, not only IO errors, turns into false.
        val unzipSuccess = withContext(Dispatchers.IO) {
            try {
                unzip(localArchive, contentUnzipDirectory)
                true
            } catch (error: Throwable) {
                log(error)
                false
            }
        }
        // On failure the archive and its COMPLETED record stay in place. Once onCompleted's
        // finally has cleared the id, a later cleanUnusedTempData deletes them, and
        // cleanupUnusedWebData removes the partial directory.
        if (!unzipSuccess) {
            log("[$requestWebUrlHash] fail unzip downloaded file ${localArchive.path}")
            return
        }

        log("[$requestWebUrlHash] remove zip file")
        // The archive is gone once its content is extracted, so the Fetch record is dropped as
        // well. Otherwise findDownload would still see a COMPLETED entry for this URL.
        withContext(Dispatchers.IO) {
            // clean up local info about current download info
            localArchive.delete()
            fetch.deleteBlockingQuietly(download.id)
        }

        log("[$requestWebUrlHash] update content info")
        // Any missing extra is stored as "". The ContentInfo is saved only after a successful
        // extraction.
        val contentInfo = ContentInfo(
            download.url,
            localRootDir = contentUnzipDirectory,
            loadedAt = Date(),
            eTag = download.extras.getString(E_TAG, ""),
            type = download.extras.getString(TYPE, ""),
            version = download.extras.getString(VERSION, "")
        )
        repository.saveContentInfo(contentInfo)
    }

    private suspend fun onDownloadError(download: Download) {
        withContext(Dispatchers.IO) {
            File(download.file).delete()
            fetch.deleteBlockingQuietly(download.id)
        }
    }

    /**
     * Every message is logged at debug level under the tag "WebStorage".
     */
    fun log(message: String) {
        Timber.tag("WebStorage").d(message)
    }


    fun log(error: Throwable) {
        Timber.tag("WebStorage").e(error)
    }

    /**
     * Implementations may be called on background threads, as notifyContentDataChanged shows.
     */
    interface ContentInfoDataListener {

        fun onContentInfoDataChanged()

    }

}
