package com.brivirel.maps.commons.entity

/**
 * Subclasses define how transparency is stored and how removal happens.
 */
abstract class Overlay {
    abstract var transparency: Float
    abstract fun remove()
}
