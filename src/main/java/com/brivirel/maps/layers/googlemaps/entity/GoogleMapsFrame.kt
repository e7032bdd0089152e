/*
 * Places one tile bitmap on a Google map as an overlay. The tile's x, y and zoom are turned into
 * geographic bounds, and these are passed with the bitmap and transparency to the map adapter held
 * by the base Frame. The result is null when no map is attached or when adding the overlay throws.
 */
package com.brivirel.maps.layers.googlemaps.entity

import android.graphics.Bitmap
import android.graphics.PointF

import com.brivirel.maps.commons.entity.Overlay
import com.brivirel.maps.commons.entity.OverlayOptions
import com.brivirel.maps.google.GoogleMapAdapter
import com.brivirel.maps.google.toBoundingBox
import com.brivirel.maps.google.tileToBounds
import com.brivirel.maps.layers.entity.Frame
import com.brivirel.maps.layers.model.FrameInfo
import com.brivirel.maps.layers.model.TileInfo
import com.brivirel.maps.layers.provider.tiles.TilesProvider
import com.brivirel.maps.layers.utils.TilesFilter

open class GoogleMapsFrame(
    frameInfo: FrameInfo,
    tilesProvider: TilesProvider,
    tilesFilter: TilesFilter
) : Frame<GoogleMapAdapter>(frameInfo, tilesProvider, tilesFilter) {

    override fun addTileToMap(
        tile: TileInfo,
        bitmap: Bitmap,
        transparency: Float
    ): Overlay? {
        var overlay: Overlay? = null
        // Copied to a local so that the null check and the addOverlay call use the same value,
        // even if the inherited property changes in between.
        val map = map
        try {
            if (map != null) {
                overlay = map.addOverlay(
                    OverlayOptions(
                        bitmap,
                        PointF(0.0f, 1.0f),
                        transparency,
                        tileToBounds(tile.tile.x, tile.tile.y, tile.tile.zoom).toBoundingBox(),
                        false
                    )
                )
            }
        } catch (e: Throwable) {
            // Every failure is swallowed and yields null. On OutOfMemoryError a garbage collection
            // is also requested before returning.
            if (e is OutOfMemoryError) {
                System.gc()
            }
        }
        return overlay
    }

}
