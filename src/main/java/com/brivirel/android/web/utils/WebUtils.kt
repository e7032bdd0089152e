package com.brivirel.android.web.utils

import android.content.Context
import android.content.res.Configuration
import com.tonyodev.fetch2rx.RxFetch
import java.io.File
import java.io.IOException
import java.util.zip.ZipInputStream

/**
 * True while the app shows its night theme.
 */
fun Context.isNightMode(): Boolean =
    resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

/**
 * Unpacks [archive] into [directory]; an entry that would land outside it fails the whole unpack.
 */
@Throws(IOException::class)
fun unzip(archive: File, directory: File) {
    directory.mkdirs()
    val root = directory.canonicalPath + File.separator
    ZipInputStream(archive.inputStream().buffered()).use { zip ->
        while (true) {
            val entry = zip.nextEntry ?: break
            val target = File(directory, entry.name)
            if (!target.canonicalPath.startsWith(root)) throw IOException("entry outside target: ${entry.name}")
            if (entry.isDirectory) {
                target.mkdirs()
            } else {
                target.parentFile?.mkdirs()
                target.outputStream().use { zip.copyTo(it) }
            }
        }
    }
}

/**
 * Deletes the download and its file, waiting for it; a download Fetch doesn't know is ignored.
 */
fun RxFetch.deleteBlockingQuietly(id: Int) {
    runCatching { delete(id).asFlowable().blockingFirst() }
}
