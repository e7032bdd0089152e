/*
 * Turns one map tile's bitmap into a Google Maps ground overlay, for layers whose entities come
 * from BitmapTileEntityFactory. createOverlay places the image over the bounds built from the
 * tile's x, y and zoom, anchored at (0, 1), the lower-left corner in the overlay's 0 to 1 image
 * coordinates. Any failure is reported as a null entity.
 */
package com.brivirel.flight.tracker.util.layers

import android.graphics.Bitmap
import android.graphics.PointF
import com.brivirel.maps.commons.entity.MapEntity
import com.brivirel.maps.commons.entity.OverlayOptions
import com.brivirel.maps.google.buildBounds
import com.brivirel.maps.google.toBoundingBox
import com.brivirel.maps.layers.entity.LayerEntity
import com.brivirel.maps.layers.model.FrameInfo
import com.brivirel.maps.layers.model.TileInfo
import com.brivirel.maps.layers.provider.tiles.TilesProvider
import com.brivirel.maps.layers.utils.LayerFilter

class BitmapTileEntity(frameInfo: FrameInfo, tilesProvider: TilesProvider, tilesFilter: LayerFilter) : LayerEntity(frameInfo, tilesProvider, tilesFilter) {
    override fun createOverlay(tile: TileInfo, bitmap: Bitmap, transparency: Float): MapEntity? {
        // map must be null or a GoogleMapWrapper, since this cast sits outside the try; a null map
        // yields null.
        val wrapper = map as GoogleMapWrapper?
        return try {
            wrapper?.addGroundOverlay(
                OverlayOptions(
                    bitmap,
                    PointF(0f, 1f),
                    transparency,
                    buildBounds(
                        tile.tile.x,
                        tile.tile.y,
                        tile.tile.zoom,
                    ).toBoundingBox(),
                    false
                )
            )
        } catch (t: Throwable) {
            if (t is OutOfMemoryError) {
                System.gc()
            }
            null
        }
    }
}
