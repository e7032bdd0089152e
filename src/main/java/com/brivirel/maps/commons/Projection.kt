/*
 * Converts a latitude and longitude into an Android screen Point.
 */
package com.brivirel.maps.commons

import android.graphics.Point

interface Projection {

  fun toScreenLocation(latitude: Double, longitude: Double): Point

}
