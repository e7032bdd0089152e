/*
 * Holds an icon anchor as a pair of float x and y values.
 */
package com.brivirel.maps.google

data class IconAnchor(val x: Float, val y: Float)
