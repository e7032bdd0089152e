/*
 * Maps each GeographicDirection value to the string resource holding its abbreviated compass
 * label, covering all sixteen points from north round to north-northwest. Because the when is used
 * as an expression and has no else branch, it must cover every value of the type. A value added to
 * GeographicDirection therefore needs a branch here before the code compiles.
 */
package com.brivirel.flight.tracker.util.ui

import androidx.annotation.StringRes
import com.brivirel.flight.tracker.R
import com.brivirel.weatherlive.core.repository.base.model.GeographicDirection

@StringRes
fun GeographicDirection.nameResId(): Int =
    when (this) {
        GeographicDirection.NORTH -> R.string.geo_direction_n
        GeographicDirection.NORTH_NORTHEAST -> R.string.geo_direction_nne
        GeographicDirection.NORTHEAST -> R.string.geo_direction_ne
        GeographicDirection.EAST_NORTHEAST -> R.string.geo_direction_ene
        GeographicDirection.EAST -> R.string.geo_direction_e
        GeographicDirection.EAST_SOUTHEAST -> R.string.geo_direction_ese
        GeographicDirection.SOUTHEAST -> R.string.geo_direction_se
        GeographicDirection.SOUTH_SOUTHEAST -> R.string.geo_direction_sse
        GeographicDirection.SOUTH -> R.string.geo_direction_s
        GeographicDirection.SOUTH_SOUTHWEST -> R.string.geo_direction_ssw
        GeographicDirection.SOUTHWEST -> R.string.geo_direction_sw
        GeographicDirection.WEST_SOUTHWEST -> R.string.geo_direction_wsw
        GeographicDirection.WEST -> R.string.geo_direction_w
        GeographicDirection.WEST_NORTHWEST -> R.string.geo_direction_wnw
        GeographicDirection.NORTHWEST -> R.string.geo_direction_nw
        GeographicDirection.NORTH_NORTHWEST -> R.string.geo_direction_nnw
    }
