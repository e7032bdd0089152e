/*
 * Part of the stand-in for Google Play services' map renderer: the Web Mercator projection of a map
 * view of width x height px around a camera, as the renderer's projection works it out (256 dp tiles).
 */
package com.brivirel.stubs.maps

import android.graphics.Point
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.VisibleRegion
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.ln
import kotlin.math.log2
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sinh
import kotlin.math.tan

class MapFrame(val camera: CameraPosition, val width: Int, val height: Int, private val density: Float) {

    /** Pixels across the whole world at the camera's zoom. */
    private val scale = TILE_DP * density * 2.0.pow(camera.zoom.toDouble())
    private val centreX = worldX(camera.target.longitude)
    private val centreY = worldY(camera.target.latitude)

    fun toScreenLocation(position: LatLng): Point {
        var dx = worldX(position.longitude) - centreX
        // the copy of the world nearer to the camera
        if (dx > 0.5) dx -= 1 else if (dx < -0.5) dx += 1
        val dy = worldY(position.latitude) - centreY
        return Point((width / 2.0 + dx * scale).roundToInt(), (height / 2.0 + dy * scale).roundToInt())
    }

    fun fromScreenLocation(point: Point): LatLng {
        val x = centreX + (point.x - width / 2.0) / scale
        val y = (centreY + (point.y - height / 2.0) / scale).coerceIn(0.0, 1.0)
        return LatLng(Math.toDegrees(atan(sinh(PI * (1 - 2 * y)))), x * 360 - 180)
    }

    val visibleRegion: VisibleRegion
        get() {
            val nearLeft = fromScreenLocation(Point(0, height))
            val nearRight = fromScreenLocation(Point(width, height))
            val farLeft = fromScreenLocation(Point(0, 0))
            val farRight = fromScreenLocation(Point(width, 0))
            return VisibleRegion(nearLeft, nearRight, farLeft, farRight, LatLngBounds(nearLeft, farRight))
        }

    /** The camera that shows [bounds] as large as a view of [w] x [h] px leaves room for inside [padding]. */
    fun fit(bounds: LatLngBounds, w: Int, h: Int, padding: Int): CameraPosition {
        val west = worldX(bounds.southwest.longitude)
        var east = worldX(bounds.northeast.longitude)
        if (east < west) east += 1
        val north = worldY(bounds.northeast.latitude)
        val south = worldY(bounds.southwest.latitude)
        val tile = TILE_DP * density
        val zoom = log2(min((w - 2 * padding).coerceAtLeast(1) / ((east - west) * tile), (h - 2 * padding).coerceAtLeast(1) / ((south - north) * tile)))
        val centreY = (north + south) / 2
        val centre = LatLng(Math.toDegrees(atan(sinh(PI * (1 - 2 * centreY)))), (west + east) / 2 * 360 - 180)
        return CameraPosition(centre, zoom.toFloat().coerceAtMost(MAX_ZOOM), 0f, 0f)
    }

    companion object {
        const val TILE_DP = 256.0
        const val MAX_ZOOM = 21f

        fun worldX(longitude: Double) = (longitude + 180) / 360

        fun worldY(latitude: Double): Double {
            val phi = Math.toRadians(latitude.coerceIn(-85.05112878, 85.05112878))
            return 0.5 - ln(tan(PI / 4 + phi / 2)) / (2 * PI)
        }
    }
}
