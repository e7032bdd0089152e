/*
 * Serves a one-entry zip from an HTTP server inside the test, then checks how WebStorage caches
 * it. The first update has to download and unpack the archive, and it records the ETag and
 * version. A second update with the same ETag, while the unpacked pages are still present, has to
 * finish with no second GET. The test confirms this through a change listener and the download
 * counter.
 */
package com.brivirel.android.web

import com.brivirel.flight.tracker.ui.fragments.idleMainUntil
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetSocketAddress
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WebStorageTest {

    /**
     * Only GET bodies increment this counter, and HEAD requests do not, so its value separates a
     * real download from a header check.
     */
    private val downloads = AtomicInteger()
    /**
     * Port 0 makes the OS pick a free port, which the test reads back from server.address. Each
     * test instance creates and starts its own server.
     */
    private val server = HttpServer.create(InetSocketAddress("localhost", 0), 0).apply {
        createContext("/help.zip") { exchange ->
            exchange.responseHeaders.add("ETag", "\"v1\"")
            if (exchange.requestMethod == "HEAD") {
                // A length of -1 tells HttpServer that this response has no body.
                exchange.sendResponseHeaders(200, -1)
            } else {
                downloads.incrementAndGet()
                val body = pages()
                exchange.sendResponseHeaders(200, body.size.toLong())
                exchange.responseBody.write(body)
            }
            exchange.close()
        }
        start()
    }

    @After
    fun stop() = server.stop(0)

    @Test
    fun pagesAreDownloadedUnpackedAndKeptWhileTheirETagHolds() {
        // The app's start set the storage up (web module).
        val url = "http://localhost:${server.address.port}/help.zip"
        WebStorage.updateCache(url, "help", "1")
        // updateCache does not wait for the download, so the test polls the suspend getter through
        // runBlocking until content info exists.
        idleMainUntil(30_000) { runBlocking { WebStorage.getContentInfo(url) } != null }
        val info = runBlocking { WebStorage.getContentInfo(url) }!!
        assertEquals("\"v1\"", info.eTag)
        assertEquals("1", info.version)
        assertEquals("<p>help</p>", File(info.localPageFile, "index.html").readText())

        // Same ETag and the pages still there: no second download.
        awaitChange { WebStorage.updateCache(url, "help", "1") }
        assertEquals(1, downloads.get())
    }

    /**
     * The listener is added before update() runs, so a notification raised during the call is
     * still caught. It is removed in finally, so a failed wait does not leave it registered.
     */
    private fun awaitChange(update: () -> Unit) {
        val changed = CountDownLatch(1)
        val listener = object : WebStorage.ContentInfoDataListener {
            override fun onContentInfoDataChanged() = changed.countDown()
        }
        WebStorage.addContentInfoDataListener(listener)
        try {
            update()
            assertTrue(changed.await(10, TimeUnit.SECONDS))
        } finally {
            WebStorage.removeContentInfoDataListener(listener)
        }
    }

    /**
     * The bytes are read only after use has closed the ZipOutputStream, because closing writes the
     * archive's trailing directory. Reading them earlier would yield an incomplete zip.
     */
    private fun pages(): ByteArray {
        val bytes = ByteArrayOutputStream()
        ZipOutputStream(bytes).use { zip ->
            zip.putNextEntry(ZipEntry("index.html"))
            zip.write("<p>help</p>".toByteArray())
            zip.closeEntry()
        }
        return bytes.toByteArray()
    }
}
