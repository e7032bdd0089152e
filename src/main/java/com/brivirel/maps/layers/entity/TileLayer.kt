/*
 * Keeps one map overlay per visible tile of a single frame and loads missing tiles through the
 * tiles provider. On each viewport change, updateTiles cancels pending loads, drops overlays
 * outside the view and requests only the tiles not yet shown. Loaded bitmaps are turned into
 * overlays on the main thread. Within one integer zoom level, overlays are added as they arrive.
 * After a zoom level change, the new set is collected and then swapped in all at once. setMap must
 * be called before overlays can be placed, and clearOverlays detaches the map and removes
 * everything.
 */
package com.brivirel.maps.layers.entity

import android.graphics.Bitmap
import com.brivirel.maps.commons.MapViewport
import com.brivirel.maps.commons.TileMath
import com.brivirel.maps.commons.TileSelector
import com.brivirel.maps.commons.VisibleArea
import com.brivirel.maps.commons.toBoundingBox
import com.brivirel.maps.commons.entity.MapEntity
import com.brivirel.maps.layers.model.FrameInfo
import com.brivirel.maps.layers.model.TileInfo
import com.brivirel.maps.layers.provider.tiles.TilesProvider
import com.brivirel.maps.layers.utils.LayerFilter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch
import timber.log.Timber
import kotlin.coroutines.CoroutineContext

abstract class TileLayer(
    private val frameInfo: FrameInfo,
    private val tilesProvider: TilesProvider,
    private val tilesFilter: LayerFilter,
) : CoroutineScope {

    /**
     * TileInfo equality decides which tiles count as already shown, because this map is checked
     * with remove and containsKey. Entries are touched only on the main dispatcher.
     */
    private val overlays = mutableMapOf<TileInfo, MapEntity>()
    private var mapView: MapViewport? = null

    abstract fun createOverlay(tileInfo: TileInfo, bitmap: Bitmap, transparency: Float): MapEntity?

    protected val map: MapViewport?
        get() = mapView

    private var lastZoom: Float? = null

    fun setMap(map: MapViewport) {
        mapView = map
    }

    /**
     * Cancels loads first so that no tiles arrive after the overlays are removed.
     */
    fun clearOverlays() {
        mapView = null
        tilesProvider.cancel()
        overlays.values.forEach { entity -> entity.remove() }
        overlays.clear()
    }

    /**
     * Removes entries through the iterator so that the map can shrink during the loop. A tile is
     * kept if its bounds intersect the visible area at all.
     */
    private fun removeInvisibleOverlays(visibleArea: VisibleArea) {
        val iterator = overlays.keys.iterator()
        while (iterator.hasNext()) {
            val tile = iterator.next()
            val bounds = TileMath.tileBounds(tile.tile.x, tile.tile.y, tile.tile.zoom)
            if (!with(TileMath) { visibleArea.toBoundingBox().intersects(bounds) }) {
                val overlay = overlays[tile]
                iterator.remove()
                overlay?.remove()
            }
        }
    }

    fun updateTiles(zoom: Float, visibleArea: VisibleArea) {
        // Stops the previous load so that its tiles do not keep landing while the view has moved
        // on.
        tilesProvider.cancel()
        removeInvisibleOverlays(visibleArea)
        val tiles = TileSelector.tilesIn(visibleArea, zoom)

        val filterTiles = tilesFilter.filter(tiles)

        val allTilesInfo = filterTiles.map { TileInfo(it, frameInfo.signature) }

        val currentTilesInfo = allTilesInfo.toMutableList()

        // Leaves only the tiles that have no overlay yet, so an unchanged view requests nothing.
        overlays.keys.forEach { currentTilesInfo.remove(it) }

        Timber.tag("Frame").d("tiles to load $currentTilesInfo")

        launch {
            // On the same integer zoom level tiles are added in place; otherwise the whole set is swapped after loading
            val loadAllTiles = lastZoom?.toInt() == zoom.toInt() || overlays.isEmpty()

            this@TileLayer.lastZoom = zoom

            val map = mutableMapOf<TileInfo, MapEntity>()

            val channel = tilesProvider.loadTiles(currentTilesInfo)
            channel.consumeEach { event ->
                val (tileInfo, bitmap) = event

                // Skips tiles that got an overlay in the meantime, and null bitmaps, which produce
                // no overlay.
                if (!overlays.containsKey(tileInfo) && bitmap != null) {
                    // Swapped-in tiles are created with transparency 1f and get the layer's transparency only after
                    // the swap.
                    val overlay = createOverlay(tileInfo, bitmap, if (loadAllTiles) transparency else 1f)
                    if (overlay != null) {
                        if (loadAllTiles) {
                            overlays[tileInfo] = overlay
                        } else {
                            map[tileInfo] = overlay
                        }
                    }
                }
            }

            // The swap gives the new overlays the current transparency, removes every old overlay
            // and replaces the whole set.
            if (!loadAllTiles) {
                map.values.forEach { it.setTransparency(transparency) }
                overlays.values.forEach { it.remove() }
                overlays.clear()
                overlays.putAll(map)
            }

            Timber.tag("Frame").d("tiles map after load $overlays")
        }
    }

    /**
     * Setting this updates every current overlay. Overlays created later read the value when they
     * are created.
     */
    var transparency = 0f
        set(value) {
            field = value
            overlays.values.forEach { it.setTransparency(value) }
        }

    /**
     * Runs on the main thread. SupervisorJob keeps one failed load from cancelling the layer's
     * scope.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.Main + SupervisorJob()
}
