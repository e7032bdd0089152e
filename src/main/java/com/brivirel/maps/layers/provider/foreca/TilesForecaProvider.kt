/*
 * Builds tile requests for one Foreca frame. The base and fallback requests both get the tile
 * coordinates, key, tile token, update time and tile signature, and differ only in which server
 * provider the selector returns.
 */
package com.brivirel.maps.layers.provider.foreca

import com.brivirel.maps.layers.model.TileInfo
import com.brivirel.maps.layers.provider.ProviderConfig
import com.brivirel.maps.layers.provider.foreca.server.InfoProviderSelector
import com.brivirel.maps.layers.provider.tiles.TilesProvider
import com.brivirel.maps.layers.server.NetworkManager
import com.brivirel.maps.layers.server.tile.TileInfoProvider

import okhttp3.Request

class TilesForecaProvider(
    private val tilesInfoProviderSelector: InfoProviderSelector<TileInfoProvider>,
    networkManager: NetworkManager,
    providerConfig: ProviderConfig,
    private val forecaKey: String,
    private val tileToken: String,
    private val updateTimeUtc: String
) : TilesProvider(networkManager, providerConfig) {

    override fun createTileBaseRequest(tile: TileInfo): Request =
        tilesInfoProviderSelector.baseProvider()
            .createRequest(tile.tile, forecaKey, tileToken, updateTimeUtc, tile.signature)

    override fun createTileFallbackRequest(tile: TileInfo): Request =
        tilesInfoProviderSelector.fallbackProvider()
            .createRequest(tile.tile, forecaKey, tileToken, updateTimeUtc, tile.signature)

    /**
     * Values below 4 become 3 and values of 13 or more become 12. So 2.5 and 3.5 both map to 3, 15
     * maps to 12, and 12.5 is returned unchanged.
     */
    override fun adjustZoom(zoom: Float): Float {
        return when {
            zoom < 4f -> 3f
            zoom >= 13f -> 12f
            else -> zoom
        }
    }
}
