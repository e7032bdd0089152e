/*
 * Runs the Foreca rain and satellite providers against a WeatherServerProcess started for each
 * test instance and stopped after each test, with a NetworkManager and a small disk cache in the
 * app's cache dir. Frames are loaded from the provider, a layer is made for one frame through a
 * LayerEntityFactory, and tiles are loaded or shown through that layer's TilesProvider and filter.
 * The tests cover a fetched tile's width, frames served from the cache when no network is active,
 * overlays removed when their tiles leave the visible area, and the satellite filter dropping
 * polar rows.
 */
package com.brivirel.maps.layers.provider.foreca

import android.content.Context
import android.net.ConnectivityManager
import org.robolectric.RuntimeEnvironment
import com.brivirel.flight.tracker.ui.fragments.idleMainUntil
import com.brivirel.maps.commons.Tile
import com.brivirel.maps.commons.VisibleArea
import com.brivirel.maps.commons.connection.android.AndroidConnectivityMonitor
import com.brivirel.maps.commons.entity.MapEntity
import com.brivirel.maps.commons.network.interceptor.SignatureInterceptor
import com.brivirel.maps.layers.WeatherServerProcess
import com.brivirel.maps.layers.entity.LayerEntityFactory
import com.brivirel.maps.layers.entity.TileLayer
import com.brivirel.maps.layers.model.FrameInfo
import com.brivirel.maps.layers.model.TileInfo
import com.brivirel.maps.layers.provider.ProviderConfig
import com.brivirel.maps.layers.provider.frames.FramesProvider
import com.brivirel.maps.layers.provider.foreca.rain.ForecaRainProvider
import com.brivirel.maps.layers.provider.foreca.satellite.ForecaSatelliteProvider
import com.brivirel.maps.layers.provider.foreca.server.ForecaServerSource
import com.brivirel.maps.layers.provider.foreca.server.frame.ForecaFrameServer
import com.brivirel.maps.layers.provider.foreca.server.tile.ForecaTileServer
import com.brivirel.maps.layers.provider.tiles.TilesProvider
import com.brivirel.maps.layers.server.LayerServerConfig
import com.brivirel.maps.layers.server.NetworkManager
import com.brivirel.maps.layers.utils.LayerFilter
import com.jakewharton.disklrucache.DiskLruCache
import kotlinx.coroutines.channels.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ForecaFrameProviderTest {

    /**
     * A property initializer, so the new instance JUnit makes for each test starts its own server
     * process, which stopServer destroys.
     */
    private val server = WeatherServerProcess()
    private val context = RuntimeEnvironment.getApplication() as Context

    private val networkManager = NetworkManager(
        context,
        AndroidConnectivityMonitor(context),
        LayerServerConfig("app", "1.0", 1, "api", "sign", object : SignatureInterceptor.UserInfoProvider {
            override val productId = "product"
            override val sessionId = "session"
        })
    )
    /**
     * The cache opens with app version 1, one value per entry and a limit of 4L * 1024 * 1024
     * bytes, 4 MiB; the Long literal keeps the product a Long.
     */
    private val providerConfig = ProviderConfig(
        DiskLruCache.open(File(context.cacheDir, "tiles"), 1, 1, 4L * 1024 * 1024), false
    )
    /**
     * Both parts of each source point at the same server url.
     */
    private val frames = ForecaServerSource(ForecaFrameServer(server.baseUrl), ForecaFrameServer(server.baseUrl))
    private val tiles = ForecaServerSource(ForecaTileServer(server.baseUrl), ForecaTileServer(server.baseUrl))

    /** Keeps what the provider hands to the layer it makes for a frame. */
    private class CapturingFactory : LayerEntityFactory {
        // Assigned only when create runs, so reading them before the provider has called the
        // factory throws UninitializedPropertyAccessException.
        lateinit var tilesProvider: TilesProvider
        lateinit var filter: LayerFilter
        override fun create(frameInfo: FrameInfo, tilesProvider: TilesProvider, tilesFilter: LayerFilter): TileLayer {
            this.tilesProvider = tilesProvider
            filter = tilesFilter
            return object : TileLayer(frameInfo, tilesProvider, tilesFilter) {
                /**
                 * Returning null means no overlay is made; these tests only want what create was
                 * handed.
                 */
                override fun createOverlay(tileInfo: TileInfo, bitmap: android.graphics.Bitmap, transparency: Float): MapEntity? = null
            }
        }
    }

    /**
     * Loads frames and takes the last one, lets the provider build a layer through
     * CapturingFactory to catch its TilesProvider, then loads the one tile keyed by that frame's
     * signature. The !! and single fail the test if frames are missing or the result count is not
     * one.
     */
    private fun loadLatestTile(provider: ForecaFrameProvider, tile: Tile): Pair<TileInfo, android.graphics.Bitmap?> {
        val result = provider.loadFrames()
        val frame = result.data!!.last()
        val factory = CapturingFactory()
        provider.createEntity(factory, frame)
        // toList drains the channel to its end inside runBlocking, so the load is finished when
        // this returns.
        return runBlocking { factory.tilesProvider.loadTiles(listOf(TileInfo(tile, frame.signature))).toList() }.single()
    }

    @After
    fun stopServer() {
        server.close()
    }

    @Test
    fun rainFramesAndTileComeFromServer() {
        val provider = ForecaRainProvider(frames, tiles, networkManager, providerConfig)
        val (info, bitmap) = loadLatestTile(provider, Tile(1, 1, 2))
        assertEquals(Tile(1, 1, 2), info.tile)
        assertNotNull(bitmap)
        assertEquals(256, bitmap!!.width)
    }

    @Test
    fun offlineTheFramesComeFromTheCache() {
        val provider = ForecaRainProvider(frames, tiles, networkManager, providerConfig)
        val online = provider.loadFrames()
        // Clearing the shadow's active network info makes the connection look absent for the next
        // load.
        shadowOf(context.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)

        val offline = provider.loadFrames()
        // ConnectionCache marks the offline answer, and its frames must equal what the online load
        // returned.
        assertEquals(FramesProvider.ErrorType.ConnectionCache, offline.errorType)
        assertEquals(online.data, offline.data)
    }

    @Test
    fun layerRemovesTilesThatLeaveTheView() {
        val provider = ForecaRainProvider(frames, tiles, networkManager, providerConfig)
        val shown = mutableListOf<Tile>()
        val removed = mutableListOf<Tile>()
        val layer = provider.createEntity(object : LayerEntityFactory {
            override fun create(frameInfo: FrameInfo, tilesProvider: TilesProvider, tilesFilter: LayerFilter) =
                object : TileLayer(frameInfo, tilesProvider, tilesFilter) {
                    override fun createOverlay(tileInfo: TileInfo, bitmap: android.graphics.Bitmap, transparency: Float): MapEntity {
                        shown += tileInfo.tile
                        return object : MapEntity {
                            override fun setTransparency(transparency: Float) = Unit
                            override fun remove() {
                                removed += tileInfo.tile
                            }
                        }
                    }
                }
        }, provider.loadFrames().data!!.last())

        // At zoom 2, longitudes -170..-100 around the equator are column 0, rows 1 and 2; 100..170 is column 3.
        layer.updateTiles(2f, VisibleArea(10.0, -100.0, -10.0, -170.0))
        // Waits for both overlays of the first area, so the move that follows has tiles to remove.
        idleMainUntil(30_000) { shown.size == 2 }
        layer.updateTiles(2f, VisibleArea(10.0, 170.0, -10.0, 100.0))

        // Compared as sets, so order does not count, but every shown tile must be removed and
        // nothing else.
        assertEquals(shown.toSet(), removed.toSet())
        layer.clearOverlays()
    }

    @Test
    fun satelliteLayerDropsTilesBeyondItsLatitudes() {
        val provider = ForecaSatelliteProvider(frames, tiles, networkManager, providerConfig)
        val (_, bitmap) = loadLatestTile(provider, Tile(2, 1, 2))
        assertNotNull(bitmap)
        val factory = CapturingFactory()
        // The filter is taken from a layer made for the first frame, while the tile above came
        // from the last frame.
        provider.createEntity(factory, provider.loadFrames().data!!.first())
        // At zoom 3, row 0 lies north of 79 degrees and row 7 south of -79, beyond the satellite images.
        val kept = factory.filter.filter(listOf(Tile(0, 0, 3), Tile(0, 1, 3), Tile(0, 7, 3)))
        assertEquals(listOf(Tile(0, 1, 3)), kept)
    }
}
