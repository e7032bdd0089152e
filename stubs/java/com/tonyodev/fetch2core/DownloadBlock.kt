// Stand-in for Fetch2's core (com.tonyodev.fetch2:fetch2core), which the registry doesn't serve:
// one part of a download; the stand-in downloads each file as a single block.
package com.tonyodev.fetch2core

interface DownloadBlock {
    val downloadId: Int
    val blockPosition: Int
    val startByte: Long
    val endByte: Long
    val downloadedBytes: Long
}
