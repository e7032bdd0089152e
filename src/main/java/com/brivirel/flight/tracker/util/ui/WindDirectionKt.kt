/*
 * Maps each of the sixteen compass points of a WindDirection to its label string resource.
 */
package com.brivirel.flight.tracker.util.ui

import androidx.annotation.StringRes
import com.brivirel.flight.tracker.StringRes2
import com.brivirel.weatherlive.core.repository.base.model.WindDirection

@StringRes
fun WindDirection.getWindDirectionRes() = when (this) {
    WindDirection.NORTH -> StringRes2.windNorth
    WindDirection.NORTH_NORTHEAST -> StringRes2.windNorthNortheast
    WindDirection.NORTHEAST -> StringRes2.windNortheast
    WindDirection.EAST_NORTHEAST -> StringRes2.windEastNortheast
    WindDirection.EAST -> StringRes2.windEast
    WindDirection.EAST_SOUTHEAST -> StringRes2.windEastSoutheast
    WindDirection.SOUTHEAST -> StringRes2.windSoutheast
    WindDirection.SOUTH_SOUTHEAST -> StringRes2.windSouthSoutheast
    WindDirection.SOUTH -> StringRes2.windSouth
    WindDirection.SOUTH_SOUTHWEST -> StringRes2.windSouthSouthwest
    WindDirection.SOUTHWEST -> StringRes2.windSouthwest
    WindDirection.WEST_SOUTHWEST -> StringRes2.windWestSouthwest
    WindDirection.WEST -> StringRes2.windWest
    WindDirection.WEST_NORTHWEST -> StringRes2.windWestNorthwest
    WindDirection.NORTHWEST -> StringRes2.windNorthwest
    WindDirection.NORTH_NORTHWEST -> StringRes2.windNorthNorthwest
}
