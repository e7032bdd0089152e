/*
 * Turns a user setting into the string resource of its display label, then reads that label
 * through a Fragment or a Context. displayNameRes picks the branch by the concrete settings type
 * and hands the wrapped enum to a private toName, which returns the resource id; both displayName
 * overloads only look that id up. The when expressions have no else branch, so they compile only
 * while every settings subtype and enum constant is listed.
 */
package com.brivirel.flight.tracker.util.ui

import android.content.Context
import androidx.fragment.app.Fragment
import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.data.model.Altitude
import com.brivirel.flight.tracker.data.model.AltitudeSettings
import com.brivirel.flight.tracker.data.model.Distance
import com.brivirel.flight.tracker.data.model.DistanceSettings
import com.brivirel.flight.tracker.data.model.MapType
import com.brivirel.flight.tracker.data.model.MapTypeSettings
import com.brivirel.flight.tracker.data.model.ShowAirports
import com.brivirel.flight.tracker.data.model.ShowAirportsSettings
import com.brivirel.flight.tracker.data.model.Speed
import com.brivirel.flight.tracker.data.model.SpeedSettings
import com.brivirel.flight.tracker.data.model.Temperature
import com.brivirel.flight.tracker.data.model.TemperatureSettings
import com.brivirel.flight.tracker.data.model.UserSettings
import com.brivirel.flight.tracker.data.model.WindSpeed
import com.brivirel.flight.tracker.data.model.WindSpeedSettings

/**
 * Fragment.getString needs the fragment to be attached to a context, so call this only while it is
 * added.
 */
fun Fragment.displayName(userSettings: UserSettings): String {
    return getString(displayNameRes(userSettings))
}

fun Context.displayName(userSettings: UserSettings): String {
    return getString(displayNameRes(userSettings))
}

/**
 * Example: DistanceSettings wrapping Distance.KILOMETERS resolves to R.string.unit_km, which
 * displayName then turns into the shown text.
 */
fun displayNameRes(userSettings: UserSettings): Int = when (userSettings) {
    is SpeedSettings -> userSettings.speed.toName()
    is DistanceSettings -> userSettings.distance.toName()
    is AltitudeSettings -> userSettings.altitude.toName()
    is MapTypeSettings -> userSettings.mapType.toName()
    is ShowAirportsSettings -> userSettings.showAirports.toName()
    is WindSpeedSettings -> userSettings.windSpeed.toName()
    is TemperatureSettings -> userSettings.temperature.toName()
}

/**
 * Speed and WindSpeed reuse unit_knot, unit_km_per_hour and unit_mile_per_hour, so both show the
 * same label for those units.
 */
private fun Speed.toName(): Int = when (this) {
    Speed.KNOT -> R.string.unit_knot
    Speed.KM_PER_HOUR -> R.string.unit_km_per_hour
    Speed.MILES_PER_HOUR -> R.string.unit_mile_per_hour
}

private fun Distance.toName(): Int = when (this) {
    Distance.MILES -> R.string.unit_miles
    Distance.KILOMETERS -> R.string.unit_km
    Distance.NAUTICAL_MILES -> R.string.unit_nautical_miles
}

private fun Altitude.toName(): Int = when (this) {
    Altitude.FEET -> R.string.unit_feet
    Altitude.METERS -> R.string.unit_meters
}

private fun MapType.toName(): Int = when (this) {
    MapType.SATELLITE -> R.string.settings_map_type_satellite
    MapType.HYBRID -> R.string.settings_map_type_hybrid
    MapType.STANDARD -> R.string.settings_map_type_standard
}

/**
 * These map to settings labels rather than unit names, so their text describes a choice rather
 * than a unit.
 */
private fun ShowAirports.toName(): Int = when (this) {
    ShowAirports.NOT_SHOW -> R.string.settings_show_airports_none
    ShowAirports.ACTIVE -> R.string.settings_show_airports_active
    ShowAirports.ALL -> R.string.settings_show_airports_all
}

private fun WindSpeed.toName(): Int = when (this) {
    WindSpeed.KM_PER_HOUR -> R.string.unit_km_per_hour
    WindSpeed.KNOT -> R.string.unit_knot
    WindSpeed.METERS_PER_SECOND -> R.string.unit_meters_per_sec
    WindSpeed.MILES_PER_HOUR -> R.string.unit_mile_per_hour
}

private fun Temperature.toName(): Int = when (this) {
    Temperature.CELSIUS -> R.string.unit_celsius
    Temperature.FAHRENHEIT -> R.string.unit_fahrenheit
}
