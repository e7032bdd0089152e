/*
 * Draws the tiles of one map-layer frame on the Google map. addTileToMap receives a tile's bitmap
 * and transparency and turns them into a non-clickable overlay stretched over that tile's
 * geographic bounds. When it fails, it returns null instead of an overlay, so callers must cope
 * with missing tiles.
 */
package com.brivirel.flight.tracker.util.layers

import android.graphics.Bitmap
import android.graphics.PointF
import com.brivirel.maps.commons.entity.Overlay
import com.brivirel.maps.commons.entity.OverlayOptions
import com.brivirel.maps.google.tileToBounds
import com.brivirel.maps.google.toBoundingBox
import com.brivirel.maps.layers.entity.Frame
import com.brivirel.maps.layers.model.FrameInfo
import com.brivirel.maps.layers.model.TileInfo
import com.brivirel.maps.layers.provider.tiles.TilesProvider
import com.brivirel.maps.layers.utils.TilesFilter

@Suppress("EXPERIMENTAL_FEATURE_WARNING")
class FlightTrackerFrame(
    frameInfo: FrameInfo,
    tilesProvider: TilesProvider,
    tilesFilter: TilesFilter
) : Frame<FlightTrackerGoogleMapAdapter>(
    frameInfo,
    tilesProvider,
    tilesFilter
) {

    override fun addTileToMap(
        tile: TileInfo,
        bitmap: Bitmap,
        transparency: Float
    ): Overlay? {
        // When map is null, nothing is added and the result is null.
        return map?.let {
            try {
                it.addOverlay(
                    OverlayOptions(
                        image = bitmap,
                        anchor = PointF(0f, 1f),
                        transparency = transparency,
                        boundingBox = tileToBounds(tile.tile.x, tile.tile.y, tile.tile.zoom).toBoundingBox(),
                        clickable = false
                    )
                )
            } catch (throwable: Throwable) {
                // Any failure is swallowed, including running out of memory while adding a large
                // bitmap. On OutOfMemoryError a garbage collection is requested before null is
                // returned.
                if (throwable is OutOfMemoryError) {
                    System.gc()
                }

                null
            }
        }
    }

}
