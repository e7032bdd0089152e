package com.brivirel.maps.commons

/**
 * The map a tile layer draws on: its camera zoom and the area it shows.
 */
interface MapViewport {
    val zoomLevel: Float

    fun getVisibleArea(): VisibleArea
}
