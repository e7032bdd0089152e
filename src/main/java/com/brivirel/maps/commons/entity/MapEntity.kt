package com.brivirel.maps.commons.entity

/**
 * One item drawn on the map, such as a tile overlay.
 */
interface MapEntity {
    fun setTransparency(transparency: Float)

    fun remove()
}
