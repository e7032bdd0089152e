/*
 * Requests tiles for one loaded frame. Base requests go to the secondary tile server and fallback
 * requests go to the primary. Both carry the key, the frame's tile token and update time, and the
 * tile's signature.
 */
package com.brivirel.maps.layers.provider.foreca

import com.brivirel.maps.layers.model.TileInfo
import com.brivirel.maps.layers.provider.ProviderConfig
import com.brivirel.maps.layers.provider.foreca.server.ForecaServerSource
import com.brivirel.maps.layers.provider.tiles.TilesProvider
import com.brivirel.maps.layers.server.NetworkManager
import com.brivirel.maps.layers.server.tile.TileServer
import okhttp3.Request

class ForecaTileProvider(
    private val tilesInfoProviderSelector: ForecaServerSource<TileServer>,
    networkManager: NetworkManager,
    providerConfig: ProviderConfig,
    private val forecaKey: String,
    private val tileToken: String,
    private val updateTimeUtc: String
) : TilesProvider(networkManager, providerConfig) {

    override fun createTileBaseRequest(tile: TileInfo): Request =
        tilesInfoProviderSelector.secondaryServer.buildTileRequest(
            tile.tile, forecaKey, tileToken, updateTimeUtc, tile.signature
        )

    /**
     * Same arguments as the base request, so only the target server differs.
     */
    override fun createTileFallbackRequest(tile: TileInfo): Request =
        tilesInfoProviderSelector.primaryServer.buildTileRequest(
            tile.tile, forecaKey, tileToken, updateTimeUtc, tile.signature
        )
}
