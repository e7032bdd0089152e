/*
 * Converts between latitude/longitude and tile indices in Web Mercator, where zoom z splits the
 * world into 2^z by 2^z tiles, with x growing east from longitude -180 and y growing south from
 * the north edge. tileBounds turns a tile back into a BoundingBox through the inverse functions.
 * intersects compares such boxes and treats a box whose south-west longitude exceeds its
 * north-east longitude as crossing the antimeridian.
 */
package com.brivirel.maps.commons

import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.cos
import kotlin.math.exp
import kotlin.math.floor
import kotlin.math.ln
import kotlin.math.tan

object TileMath {
    /**
     * Projects latitude to a fraction of the map height and scales it by 2^zoom; for example,
     * latitude 0 at zoom 1 gives ln(0+1)=0, so (1-0)/2*2 = 1.
     */
    fun latitudeToTileY(
        lat: Double,
        zoom: Int,
    ): Int = floor((1.0 - ln(tan(Math.toRadians(lat)) + 1.0 / cos(Math.toRadians(lat))) / PI) / 2 * (1 shl zoom)).toInt()

    fun longitudeToTileX(
        lon: Double,
        zoom: Int,
    ): Int = floor((lon + 180.0) / 360.0 * (1 shl zoom)).toInt()

    /**
     * Because y counts southward, y gives the north edge and y+1 the south edge, while x+1 gives
     * the east edge.
     */
    fun tileBounds(
        x: Int,
        y: Int,
        zoom: Int,
    ): BoundingBox =
        BoundingBox(
            northEastLatitude = tileYToLatitude(y, zoom),
            northEastLongitude = tileXToLongitude(x + 1, zoom),
            southWestLatitude = tileYToLatitude(y + 1, zoom),
            southWestLongitude = tileXToLongitude(x, zoom),
        )

    fun tileYToLatitude(
        y: Int,
        zoom: Int,
    ): Double {
        // atan of (e^n - e^-n)/2 is atan(sinh n), the inverse of latitudeToTileY; y=1 at zoom 1
        // gives n=0, which is latitude 0.
        val n = PI - (2.0 * PI * y) / (1 shl zoom)
        return (180.0 / PI * atan(0.5 * (exp(n) - exp(-n))))
    }

    fun tileXToLongitude(
        x: Int,
        zoom: Int,
    ): Double = x / (1 shl zoom).toDouble() * 360.0 - 180.0

    // A box whose south-west longitude is greater than its north-east longitude wraps around the antimeridian
    fun BoundingBox.intersects(other: BoundingBox): Boolean {
        val latitudeIntersects =
            this.northEastLatitude >= other.southWestLatitude && this.southWestLatitude <= other.northEastLatitude
        val longitudeIntersects =
            when {
                this.southWestLongitude > this.northEastLongitude -> {
                    // When this box wraps, any other box that also wraps counts as overlapping,
                    // since both contain longitude 180.
                    other.southWestLongitude > other.northEastLongitude ||
                        this.southWestLongitude <= other.southWestLongitude ||
                        this.southWestLongitude <= other.northEastLongitude ||
                        other.southWestLongitude <= this.northEastLongitude ||
                        other.northEastLongitude <= this.northEastLongitude
                }

                other.southWestLongitude > other.northEastLongitude -> {
                    // Only the other box wraps, so the check is rerun with the roles swapped to
                    // reach the branch above.
                    other.intersects(this)
                }

                else -> {
                    // Plain interval overlap; edges that only touch count as overlapping because
                    // of >= and <=.
                    this.northEastLongitude >= other.southWestLongitude &&
                        this.southWestLongitude <= other.northEastLongitude
                }
            }

        return latitudeIntersects && longitudeIntersects
    }
}
