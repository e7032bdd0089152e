package com.brivirel.maps.layers.entity

/**
 * The app's layers call the map layer of one frame LayerEntity; it is TileLayer.
 */
typealias LayerEntity = TileLayer
