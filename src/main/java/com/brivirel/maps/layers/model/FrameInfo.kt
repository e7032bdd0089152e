/*
 * Describes one frame by a timestamp, compared with current milliseconds, and a signature.
 */
package com.brivirel.maps.layers.model

data class FrameInfo(val timestamp: Long, val signature: String)
