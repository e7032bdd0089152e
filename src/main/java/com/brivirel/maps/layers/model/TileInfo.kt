/*
 * Pairs a map tile with the signature passed into its tile requests.
 */
package com.brivirel.maps.layers.model

import com.brivirel.maps.commons.Tile

data class TileInfo(val tile: Tile, val signature: String)
