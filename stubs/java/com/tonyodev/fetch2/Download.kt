// Stand-in for Fetch2 (com.tonyodev.fetch2:fetch2), which the registry doesn't serve: what Fetch
// knows about one download.
package com.tonyodev.fetch2

import com.tonyodev.fetch2core.Extras

interface Download {
    val id: Int
    val url: String
    val file: String
    val status: Status
    val error: Error
    val downloaded: Long
    val total: Long
    val progress: Int
    val extras: Extras
    val request: Request
}
