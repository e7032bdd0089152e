// Stand-in for Fetch2 (com.tonyodev.fetch2:fetch2), which the registry doesn't serve: the states of a
// download.
package com.tonyodev.fetch2

enum class Status {
    NONE, QUEUED, DOWNLOADING, PAUSED, COMPLETED, CANCELLED, FAILED, REMOVED, DELETED, ADDED
}
