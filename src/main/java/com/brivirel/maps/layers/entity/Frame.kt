/*
 * Keeps one frame's tile overlays on an attached map in step with the visible area and zoom. Each
 * updateProjection call cancels pending loads, drops tiles outside the view and works out which
 * filtered tiles are still missing. It then loads them on the main dispatcher and hands each
 * bitmap to the subclass's addTileToMap. tilesMap records the shown overlays, and transparency,
 * detach and pruning all work through it.
 */
package com.brivirel.maps.layers.entity

import android.graphics.Bitmap
import com.brivirel.maps.commons.BrivirelMap
import com.brivirel.maps.commons.GeoMath
import com.brivirel.maps.commons.TileGenerator
import com.brivirel.maps.commons.VisibleArea
import com.brivirel.maps.commons.toBoundingBox
import com.brivirel.maps.commons.entity.Overlay
import com.brivirel.maps.layers.model.FrameInfo
import com.brivirel.maps.layers.model.TileInfo
import com.brivirel.maps.layers.provider.tiles.TilesProvider
import com.brivirel.maps.layers.utils.TilesFilter
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Each frame can have its own tile provider.
 */
abstract class Frame<M : BrivirelMap>(
  private val frameInfo: FrameInfo,
  private val tilesProvider: TilesProvider,
  private val tilesFilter: TilesFilter
) : CoroutineScope {

  private companion object {
    const val TAG = "Frame"
  }

  protected var map: M? = null
  /**
   * Setting it restyles each overlay already in tilesMap. Tiles added later pick it up when they
   * are created or, after a zoom change, once loading ends.
   */
  var transparency: Float = 0f
    set(value) {
      field = value
      tilesMap.forEach {
        it.value.transparency = value
      }
    }
  /**
   * Only the integer part is compared, so a change from 3.2 to 3.8 counts as the same level, while
   * 3.8 to 4.1 does not.
   */
  private var previousZoom: Float? = null

  override val coroutineContext: CoroutineContext = Dispatchers.Main + SupervisorJob()

  private val tilesMap: MutableMap<TileInfo, Overlay> = LinkedHashMap()

  fun attach(map: M) {
    this.map = map
  }

  fun detach() {
    map = null
    tilesProvider.cancel()
    tilesMap.values.forEach {
      it.remove()
    }
    tilesMap.clear()
  }

  fun updateProjection(zoom: Float, visibleArea: VisibleArea) {
    tilesProvider.cancel()
    removeInvisibleTiles(visibleArea)
    val filteredTiles = TileGenerator.generate(visibleArea, zoom).run {
      tilesFilter.filterTiles(this).map { TileInfo(it, frameInfo.signature) }
    }.toMutableList()
    // Removes tiles already shown, so only missing ones are requested; this depends on TileInfo
    // equality matching both the tile and the signature.
    tilesMap.keys.forEach { filteredTiles.remove(it) }

    Timber.tag(TAG).d("tiles to load $filteredTiles")
    launch {
      // If the integer zoom is unchanged or no tiles are shown, new tiles go straight onto the map
      // with the current transparency. Otherwise they are added at 1f and held apart until loading
      // ends, so the old level stays until the new one replaces it in one step.
      val sameZoom = previousZoom?.toInt() == zoom.toInt() || tilesMap.isEmpty()
      previousZoom = zoom
      val newTilesMap = mutableMapOf<TileInfo, Overlay>()
      tilesProvider.loadTiles(filteredTiles).consumeEach {
        val bitmap = it.second
        // Tiles already present are skipped, and a null bitmap adds nothing.
        if (!tilesMap.containsKey(it.first) && bitmap != null) {
          addTileToMap(
            tile = it.first,
            bitmap = bitmap,
            transparency = if (sameZoom) transparency else 1f
          )?.let { overlay ->
            if (sameZoom) tilesMap[it.first] = overlay
            else newTilesMap[it.first] = overlay
          }
        }
      }
      if (!sameZoom) {
        newTilesMap.values.forEach { it.transparency = transparency }
        // Old-level overlays go only after the whole new set has loaded, and then tilesMap takes
        // over the new set.
        tilesMap.values.forEach { it.remove() }
        tilesMap.clear()
        tilesMap.putAll(newTilesMap)
      }
      Timber.tag(TAG).d("tiles map after load $tilesMap")
    }
  }

  private fun removeInvisibleTiles(visibleArea: VisibleArea) {
    val it = tilesMap.keys.iterator()
    while (it.hasNext()) {
      val info = it.next()
      val box = GeoMath.tileToBounds(info.tile.x, info.tile.y, info.tile.zoom)
      // A tile stays as long as its bounds overlap the visible box, even partly.
      if (!with(GeoMath) { visibleArea.toBoundingBox().intersects(box) }) {
        val overlay = tilesMap[info]
        it.remove()
        overlay?.remove()
      }
    }
  }

  /**
   * Returning null keeps the tile out of tilesMap, so the next update requests it again.
   */
  abstract fun addTileToMap(tile: TileInfo, bitmap: Bitmap, transparency: Float): Overlay?
}
