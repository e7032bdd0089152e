/*
 * Builds tile.php requests for the Foreca server, sending the tile coordinates, layer type,
 * signature, token, update time and customer id as query parameters through the inherited
 * buildRequest.
 */
package com.brivirel.maps.layers.provider.foreca.server.tile

import com.brivirel.maps.commons.Tile
import com.brivirel.maps.layers.server.tile.TileServer
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request

private const val DEFAULT_URL = "https://gma-iac.foreca.com"
class ForecaRainSatelliteTileInfoProvider(
    url: String = DEFAULT_URL,
    private val customerId: String,
) : TileServer(url) {
    override fun buildTileRequest(
        tile: Tile,
        type: String,
        token: String,
        updateTime: String,
        signature: String,
    ): Request {
        // addQueryParameter percent-encodes each value, so raw values with reserved characters
        // still form a valid query; signature is sent as t and type as p.
        return buildRequest(url.toHttpUrl().newBuilder()
            .addEncodedPathSegment("tile.php")
            .addQueryParameter("x", tile.x.toString())
            .addQueryParameter("y", tile.y.toString())
            .addQueryParameter("z", tile.zoom.toString())
            .addQueryParameter("t", signature)
            .addQueryParameter("p", type)
            .addQueryParameter("c", token)
            .addQueryParameter("cid", customerId)
            .addQueryParameter("u", updateTime)
            .build(),
        )
    }
}
