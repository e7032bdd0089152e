package com.brivirel.maps.commons.entity

/**
 * Subclasses define how opacity is stored and how removal happens.
 */
abstract class Overlay {
    abstract var opacity: Float
    abstract fun remove()
}
