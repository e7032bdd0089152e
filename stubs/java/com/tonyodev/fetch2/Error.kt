// Stand-in for Fetch2 (com.tonyodev.fetch2:fetch2), which the registry doesn't serve: why a download
// failed.
package com.tonyodev.fetch2

enum class Error {
    NONE, UNKNOWN, REQUEST_NOT_SUCCESSFUL, CONNECTION_TIMED_OUT, WRITE_PERMISSION_DENIED
}
