/*
 * Loads one map tile as a Bitmap through a disk cache. requestTileImage reads the DiskLruCache
 * entry under cacheKey. On a miss, fetchTile streams a response into that entry, and the bitmap is
 * then decoded from the cache. The coroutine scope is checked between these phases. Failures other
 * than cancellation end as a null bitmap.
 */
package com.brivirel.maps.layers.provider.tiles

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.TextPaint

import com.brivirel.maps.commons.Tile
import com.brivirel.maps.layers.model.TileInfo
import com.brivirel.maps.layers.server.NetworkManager
import com.jakewharton.disklrucache.DiskLruCache

import java.io.IOException
import java.io.InterruptedIOException
import java.io.OutputStream
import java.net.ConnectException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

import okhttp3.Request
import okhttp3.Response

import timber.log.Timber

internal class TileLoader(
    private val scope: CoroutineScope,
    private val tile: TileInfo,
    private val networkManager: NetworkManager,
    private val diskLruCache: DiskLruCache,
    private val drawDebugInfo: Boolean,
    private val defaultRequestProvider: (tile: TileInfo) -> Request,
    private val fallbackRequestProvider: (tile: TileInfo) -> Request
) {

    // The tile's request address names its layer as well as its frame and place: layers whose frames
    // share a time keep apart in the shared cache.
    private val cacheKey = defaultRequestProvider(tile).url.hashCode().toString()

    /**
     * A cached entry that exists but fails to decode gives null without a new download, because
     * that loadFromCache result is returned as is.
     */
    fun requestTileImage(): Bitmap? {
        // The ensureActive calls sit outside the try blocks, so a CancellationException reaches
        // the caller instead of being logged.
        scope.ensureActive()
        try {

            Timber.tag("TileLoader").d("requestTileImage load from cache tile $tile hash ${tile.hashCode()}")
            // The cache key is the same key writeResponseToCache stores under. Any failure reading the
            // cache falls through to a download.
            if (diskLruCache[cacheKey]?.use { true } == true) {
                return loadFromCache(diskLruCache, tile)
            }

        } catch (e: Error) {
            Timber.tag("TileLoader").e(e)
        } catch (e: Exception) {
            Timber.tag("TileLoader").e(e)
        }
        scope.ensureActive()
        try {
            Timber.tag("TileLoader").d("requestTileImage to cache tile $tile hash ${tile.hashCode()}")
            fetchTile(diskLruCache)
        } catch (e: Error) {
            Timber.tag("TileLoader").e(e)
            System.gc()
            return null
        } catch (e: Exception) {
            Timber.tag("TileLoader").e(e)
            return null
        }
        scope.ensureActive()
        try {
            Timber.tag("TileLoader").d("requestTileImage from cache tile $tile hash ${tile.hashCode()}")
            // Also reached when edit() found the entry busy and nothing was written, in which case
            // this read may find no entry and return null.
            return loadFromCache(diskLruCache, tile)
        } catch (e: OutOfMemoryError) {
            System.gc()
            return null
        } catch (e: Error) {
            return null
        } catch (e: Exception) {
            return null
        }
    }

    /**
     * ConnectException and InterruptedIOException (which includes socket timeouts) skip the
     * fallback. Any other exception from the default request, including the empty-body check,
     * retries once with the fallback request, whose failures go on to requestTileImage.
     */
    private fun fetchTile(diskLruCache: DiskLruCache) {
        try {
            downloadToCache(diskLruCache, defaultRequestProvider(tile))
        } catch (exception: ConnectException) {
            throw exception
        } catch (exception: InterruptedIOException) {
            throw exception
        } catch (exception: Exception) {
            downloadToCache(diskLruCache, fallbackRequestProvider(tile))
        }
    }

    private fun downloadToCache(diskLruCache: DiskLruCache, request: Request) {
        networkManager.executeNetwork(request).use { response ->
            writeResponseToCache(diskLruCache, response)
        }
    }

    private fun writeResponseToCache(
        diskLruCache: DiskLruCache,
        response: Response
    ) {
        var editor: DiskLruCache.Editor? = null
        try {        // Editor for this tile's cache entry; edit() returns null while another edit of the entry is in progress.
            editor = diskLruCache.edit(cacheKey) ?: return
            val stream: OutputStream = editor.newOutputStream(Companion.DISK_CACHE_INDEX)
            // copyTo returns the byte count, so a 0-byte body aborts the edit. The plain Exception
            // thrown is not an IOException, so it skips the catch below and lands in fetchTile.
            if (stream.use { response.body!!.byteStream().copyTo(it) } == 0L) {
                editor.abort()
                throw Exception("invalid response")
            }
            editor.commit()
        } catch (exception: IOException) {
            editor?.abort()
            throw exception
        }
    }

    @Throws(IOException::class)
    private fun loadFromCache(
        diskLruCache: DiskLruCache,
        tile: TileInfo
    ): Bitmap? {        // Returns a snapshot of the entry named key, or null if it doesn't exist is not currently readable.
        // If a value is returned, it is moved to the head of the LRU queue.
        diskLruCache[cacheKey]?.use { value ->
            val options = BitmapFactory.Options().apply {
                // Must be mutable because drawTileInfo draws onto the bitmap through a Canvas.
                inMutable = true
                inSampleSize = Companion.MAGNIFICATION_IMAGE_RATE
            }

            BitmapFactory.decodeStream(value.getInputStream(Companion.DISK_CACHE_INDEX), null, options)?.let { bitmap ->
                if (drawDebugInfo) {
                    drawTileInfo(bitmap, tile.tile)
                }
                Timber.tag("TileLoader").d("prepare tile $tile hash ${tile.hashCode()} bitmap $bitmap")
                return bitmap
            }
        }

        // Reached when the entry is missing or BitmapFactory cannot decode its bytes.
        return null
    }

    /**
     * Draws a 1-pixel blue border and a white "[x, y]:zoom" label with a black shadow near the
     * top-left corner.
     */
    private fun drawTileInfo(bitmap: Bitmap, tile: Tile) {
        val canvas = Canvas(bitmap)
        val borderPaint = Paint().apply {
            isAntiAlias = true
            isDither = true
            color = Color.BLUE
            style = Paint.Style.STROKE
            strokeWidth = 1f
        }
        canvas.drawRect(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat(), borderPaint)

        val textPaint = TextPaint().apply {
            color = Color.WHITE
            isAntiAlias = true
            isDither = true
            textSize = 20f
            setShadowLayer(1f, 1f, 1f, Color.BLACK)
        }
        canvas.drawText("[${tile.x}, ${tile.y}]:${tile.zoom}", 0f + 5f, 25f, textPaint)
    }

    private companion object {
        /**
         * The same value index is used for writing and reading the entry, so both uses must stay
         * equal.
         */
        private const val DISK_CACHE_INDEX = 0
        private const val MAGNIFICATION_IMAGE_RATE = 1
    }
}
