// Stand-in for Fetch2 (com.tonyodev.fetch2:fetch2), which the registry doesn't serve: a file to
// download from a URL, with the extras the caller attaches.
package com.tonyodev.fetch2

import com.tonyodev.fetch2core.Extras

open class Request(val url: String, val file: String) {

    val id: Int = (url.hashCode() * 31) + file.hashCode()

    var extras: Extras = Extras.emptyExtras
}
