package com.brivirel.maps.google.animation

/**
 * Marker selection options
 */
data class SelectOptions @JvmOverloads constructor(

        /**
         * [Marker.getZIndex]
         */
        val zIndex: Float = 0.0F,
        /**
         * Marker scale when selected
         */
        val scale: Float = 1.3F
)
