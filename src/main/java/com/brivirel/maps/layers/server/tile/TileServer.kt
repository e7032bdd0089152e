/*
 * A layer server whose subclasses build one request per map tile, given the service, the user, and
 * the low and high layer ids.
 */
package com.brivirel.maps.layers.server.tile

import com.brivirel.maps.commons.Tile
import com.brivirel.maps.layers.server.LayerServer
import okhttp3.Request

abstract class TileServer(url: String) : LayerServer(url) {
    abstract fun buildTileRequest(
        tile: Tile,
        serviceId: String,
        userId: String,
        layerLowId: String,
        layerHighId: String
    ): Request
}
