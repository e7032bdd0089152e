/*
 * Loads a batch of tiles in parallel on the IO dispatcher and streams each result out through a
 * channel. loadTiles cancels any earlier batch and starts one async TileLoader per tile. Each
 * loader sends its tile with the bitmap, or null, as it finishes, so results arrive in completion
 * order.
 */
package com.brivirel.maps.layers.provider.tiles

import android.graphics.Bitmap

import com.brivirel.maps.layers.model.TileInfo
import com.brivirel.maps.layers.provider.ProviderConfig
import com.brivirel.maps.layers.server.NetworkManager

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

import okhttp3.Request

import timber.log.Timber

abstract class TilesProvider(
    protected val networkManager: NetworkManager,
    protected val providerConfig: ProviderConfig
) : CoroutineScope {

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO + SupervisorJob()


    /**
     * Holds the one running batch. Starting a new batch or calling cancel cancels it, which also
     * closes its channel.
     */
    private var job: Job? = null

    /**
     * The URL of this request also forms TileLoader's cache key.
     */
    abstract fun createTileBaseRequest(tile: TileInfo): Request
    abstract fun createTileFallbackRequest(tile: TileInfo): Request


    fun loadTiles(tiles: List<TileInfo>): Channel<Pair<TileInfo, Bitmap?>> {
        job?.cancel()
        // This is a rendezvous channel: each send suspends until the consumer receives, so loaders
        // wait while results go unread.
        val channel = Channel<Pair<TileInfo, Bitmap?>>()
        Timber.tag("TilesProvider").d(tiles.toString())
        job = launch {
            awaitAll(*tiles.map { tile ->
                async {
                    val bitmap = TileLoader(
                        scope = this,
                        tile = tile,
                        networkManager = networkManager,
                        diskLruCache = providerConfig.diskLruCache,
                        drawDebugInfo = providerConfig.decorateTiles,
                        defaultRequestProvider = ::createTileBaseRequest,
                        fallbackRequestProvider = ::createTileFallbackRequest
                    ).requestTileImage()
                    channel.send(tile to bitmap)
                }
            }.toTypedArray())
        }.apply {
            // The channel closes on normal, failed or cancelled completion, which ends the
            // consumer's loop. An empty tile list closes it at once.
            invokeOnCompletion {
                channel.close()
            }
        }
        return channel
    }

    fun cancel(){
        job?.cancel()
        job = null
    }

    private companion object {}
}
