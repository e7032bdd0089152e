/*
 * Builds one tile request by adding a fixed prefix to the base URL, followed by the type, the tile
 * coordinates, the signature, the update time and the token.
 */
package com.brivirel.maps.layers.provider.foreca.server.tile

import com.brivirel.maps.commons.Tile
import com.brivirel.maps.layers.server.tile.TileServer
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request

class ForecaTileServer(url: String = "https://radar-tiles.example") :
    TileServer(url) {
    override fun buildTileRequest(
        tile: Tile,
        type: String,
        token: String,
        updateTime: String,
        signature: String
    ): Request {
        // The order of the appends sets each value's place in the path. For zoom 3, x 4 and y 2
        // the path is .../tile/<type>/3/4/2/<signature>/<updateTime>/<token>, with the existing
        // escapes kept.
        val url = url.toHttpUrl().newBuilder()
            .addEncodedPathSegment("meteoradar")
            .addEncodedPathSegment("map")
            .addEncodedPathSegment("frc")
            .addEncodedPathSegment("tile")
            .addEncodedPathSegment(type)
            .addEncodedPathSegment(tile.zoom.toString())
            .addEncodedPathSegment(tile.x.toString())
            .addEncodedPathSegment(tile.y.toString())
            .addEncodedPathSegment(signature)
            .addEncodedPathSegment(updateTime)
            .addEncodedPathSegment(token)
            .build()
        return buildRequest(url)
    }
}
