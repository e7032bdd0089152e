// Stand-in for Fetch2 (com.tonyodev.fetch2:fetch2), which the registry doesn't serve: the callbacks
// of a download's life.
package com.tonyodev.fetch2

import com.tonyodev.fetch2core.DownloadBlock

/**
 * Fetch2's FetchListener also declares onDownloadBlockUpdated for per-block progress; this stub
 * has no such callback, so an override of it won't compile here.
 */
interface FetchListener {
    fun onAdded(download: Download)
    fun onQueued(download: Download, waitingOnNetwork: Boolean)
    fun onWaitingNetwork(download: Download)
    fun onCompleted(download: Download)
    fun onError(download: Download, error: Error, throwable: Throwable?)
    fun onStarted(download: Download, downloadBlocks: List<DownloadBlock>, totalBlocks: Int)
    fun onProgress(download: Download, etaInMilliSeconds: Long, downloadedBytesPerSecond: Long)
    fun onPaused(download: Download)
    fun onResumed(download: Download)
    fun onCancelled(download: Download)
    fun onRemoved(download: Download)
    fun onDeleted(download: Download)
}

abstract class AbstractFetchListener : FetchListener {
    override fun onAdded(download: Download) {}
    override fun onQueued(download: Download, waitingOnNetwork: Boolean) {}
    override fun onWaitingNetwork(download: Download) {}
    override fun onCompleted(download: Download) {}
    override fun onError(download: Download, error: Error, throwable: Throwable?) {}
    override fun onStarted(download: Download, downloadBlocks: List<DownloadBlock>, totalBlocks: Int) {}
    override fun onProgress(download: Download, etaInMilliSeconds: Long, downloadedBytesPerSecond: Long) {}
    override fun onPaused(download: Download) {}
    override fun onResumed(download: Download) {}
    override fun onCancelled(download: Download) {}
    override fun onRemoved(download: Download) {}
    override fun onDeleted(download: Download) {}
}
