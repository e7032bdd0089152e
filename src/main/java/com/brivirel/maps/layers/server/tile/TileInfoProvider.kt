/*
 * Base for info providers that turn a tile with its type, token, update time and signature into an
 * HTTP request.
 */
package com.brivirel.maps.layers.server.tile

import com.brivirel.maps.commons.Tile
import com.brivirel.maps.layers.server.InfoProvider
import okhttp3.Request

abstract class TileInfoProvider(url: String) : InfoProvider(url) {

    abstract fun createRequest(
        tile: Tile,
        type: String,
        token: String,
        updateTime: String,
        signature: String
    ): Request

}
