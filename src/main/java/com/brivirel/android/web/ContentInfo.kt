package com.brivirel.android.web

import java.io.File
import java.util.Date

/**
 * Downloaded web content of one URL: the directory it was unpacked to ([localPageFile]), when,
 * its ETag and the type and version it was downloaded for.
 */
data class ContentInfo(
    val webUrl: String,
    val localRootDir: File? = null,
    val loadedAt: Date? = null,
    val eTag: String? = null,
    val type: String = "",
    val version: String = ""
) {
    val localPageFile: File?
        get() = localRootDir
}
