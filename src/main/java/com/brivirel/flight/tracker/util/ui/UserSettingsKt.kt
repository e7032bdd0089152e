/*
 * Maps each unit setting to the string resource of its unit label: getUserSettingLabelRes
 * dispatches on the Settings subtype to a per-unit mapper, and the Context and Fragment variants
 * resolve that resource to text.
 */
package com.brivirel.flight.tracker.util.ui

import android.content.Context
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.brivirel.flight.tracker.StringRes2
import com.brivirel.flight.tracker.data.model.Altitude
import com.brivirel.flight.tracker.data.model.AltitudeSettings
import com.brivirel.flight.tracker.data.model.Distance
import com.brivirel.flight.tracker.data.model.DistanceSettings
import com.brivirel.flight.tracker.data.model.Settings
import com.brivirel.flight.tracker.data.model.Speed
import com.brivirel.flight.tracker.data.model.SpeedSettings
import com.brivirel.flight.tracker.data.model.Temperature
import com.brivirel.flight.tracker.data.model.TemperatureSettings
import com.brivirel.flight.tracker.data.model.WindSpeed
import com.brivirel.flight.tracker.data.model.WindSpeedSettings

@StringRes
private fun getSpeedLabelRes(speed: Speed): Int {
    // An exhaustive when expression with no else, so a new Speed constant fails compilation until
    // it is mapped here.
    return when (speed) {
        Speed.KM_PER_HOUR -> StringRes2.unitKmPerHour
        Speed.MILES_PER_HOUR -> StringRes2.unitMilesPerHour
        Speed.KNOT -> StringRes2.unitKnot
    }
}

@StringRes
private fun getDistanceLabelRes(distance: Distance): Int {
    return when (distance) {
        Distance.KILOMETERS -> StringRes2.unitKilometers
        Distance.MILES -> StringRes2.unitMiles
        Distance.NAUTICAL_MILES -> StringRes2.unitNauticalMiles
    }
}

@StringRes
private fun getAltitudeLabelRes(altitude: Altitude): Int {
    return when (altitude) {
        Altitude.FEET -> StringRes2.unitFeet
        Altitude.METERS -> StringRes2.unitMeters
    }
}

@StringRes
private fun getTemperatureLabelRes(temperature: Temperature): Int {
    return when (temperature) {
        Temperature.CELSIUS -> StringRes2.unitCelsius
        Temperature.FAHRENHEIT -> StringRes2.unitFahrenheit
    }
}

/**
 * Knot, km/h and mph reuse the same label resources as Speed; only meters per second is specific
 * to wind.
 */
@StringRes
private fun getWindSpeedLabelRes(speed: WindSpeed): Int {
    return when (speed) {
        WindSpeed.KNOT -> StringRes2.unitKnot
        WindSpeed.KM_PER_HOUR -> StringRes2.unitKmPerHour
        WindSpeed.MILES_PER_HOUR -> StringRes2.unitMilesPerHour
        WindSpeed.METERS_PER_SECOND -> StringRes2.unitMetersPerSecond
    }
}

@StringRes
fun getUserSettingLabelRes(userSettings: Settings): Int {
    // There is no else branch, so this compiles only because Settings is sealed and these five
    // subtypes cover it; each new subtype must be added here.
    return when (userSettings) {
        is SpeedSettings -> getSpeedLabelRes(userSettings.speed)
        is DistanceSettings -> getDistanceLabelRes(userSettings.distance)
        is AltitudeSettings -> getAltitudeLabelRes(userSettings.altitude)
        is TemperatureSettings -> getTemperatureLabelRes(userSettings.temperature)
        is WindSpeedSettings -> getWindSpeedLabelRes(userSettings.windSpeed)
    }
}

fun Context.getUserSettingString(userSettings: Settings) = getString(getUserSettingLabelRes(userSettings))

/**
 * Fragment.getString resolves through the fragment's host context, so it throws when the fragment
 * is not attached.
 */
fun Fragment.getUserSettingString(userSettings: Settings) = getString(getUserSettingLabelRes(userSettings))
