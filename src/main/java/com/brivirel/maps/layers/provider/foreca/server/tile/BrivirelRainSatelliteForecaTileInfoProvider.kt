/*
 * Builds tile requests for the Brivirel server by putting every tile parameter into the path under
 * meteoradar/map/frc/tile, then passes the URL to the inherited createRequest.
 */
package com.brivirel.maps.layers.provider.foreca.server.tile

import com.brivirel.maps.commons.Tile
import com.brivirel.maps.layers.server.tile.TileInfoProvider
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request

private const val DEFAULT_URL = "https://api.tileserver.example"
class BrivirelRainSatelliteForecaTileInfoProvider(
    url: String = DEFAULT_URL,
) : TileInfoProvider(url) {
    override fun createRequest(
        tile: Tile,
        type: String,
        token: String,
        updateTime: String,
        signature: String,
    ): Request {
        // Segment order is fixed as type, zoom, x, y, signature, updateTime, token, so zoom 5, x
        // 9, y 12 gives .../tile/{type}/5/9/12/...; existing percent escapes in the string
        // arguments are kept as given.
        return createRequest(url = url.toHttpUrl().newBuilder()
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
            .build(),
        )
    }
}
