/*
 * Converts weather conditions between the domain enum WeatherState and the enum WeatherStateData,
 * pairing each constant with the constant of the same name in the other enum. toDbModel goes from
 * WeatherState to WeatherStateData and toModel goes back, so the two functions must stay exact
 * mirrors: for every WeatherState x, x.toDbModel().toModel() returns x, and the same holds when
 * starting from a WeatherStateData. Both functions are internal, so only code in this module can
 * call them. Neither keeps state, and neither throws for any constant.
 */
package com.brivirel.weatherlive.core.repository.db.mapper

import com.brivirel.weatherlive.core.db.weather.WeatherStateData
import com.brivirel.weatherlive.core.repository.base.model.WeatherState

/**
 * Returns the WeatherStateData constant whose name matches the receiver; for example,
 * WeatherState.LIGHT_SNOW gives WeatherStateData.LIGHT_SNOW. Each pair is written out as its own
 * branch rather than looked up by ordinal or name, so reordering constants in either enum does not
 * change which constant is returned. Renaming a constant means editing its branch here and in
 * toModel.
 */
internal fun WeatherState.toDbModel(): WeatherStateData {
    // The when is an expression with no else branch, so Kotlin requires a branch for every
    // WeatherState constant. Adding a constant to WeatherState fails compilation here until it
    // gets a mapping.
    return when (this) {
        WeatherState.SUNNY -> WeatherStateData.SUNNY
        WeatherState.PARTLY_CLOUDY -> WeatherStateData.PARTLY_CLOUDY
        WeatherState.CLOUDY -> WeatherStateData.CLOUDY
        WeatherState.OVERCAST -> WeatherStateData.OVERCAST
        WeatherState.MIST -> WeatherStateData.MIST
        WeatherState.PATCHY_RAIN_NEARBY -> WeatherStateData.PATCHY_RAIN_NEARBY
        WeatherState.PATCHY_SNOW_NEARBY -> WeatherStateData.PATCHY_SNOW_NEARBY
        WeatherState.PATCHY_SLEET_NEARBY -> WeatherStateData.PATCHY_SLEET_NEARBY
        // The braces only wrap a long name. The block's last expression is the returned value,
        // exactly as in the single-line branches.
        WeatherState.PATCHY_FREEZING_DRIZZLE_NEARBY -> {
            WeatherStateData.PATCHY_FREEZING_DRIZZLE_NEARBY
        }
        WeatherState.THUNDERY_OUTBREAKS_NEARBY -> WeatherStateData.THUNDERY_OUTBREAKS_NEARBY
        WeatherState.BLOWING_SNOW -> WeatherStateData.BLOWING_SNOW
        WeatherState.BLIZZARD -> WeatherStateData.BLIZZARD
        WeatherState.FOG -> WeatherStateData.FOG
        WeatherState.FREEZING_FOG -> WeatherStateData.FREEZING_FOG
        WeatherState.PATCHY_LIGHT_DRIZZLE -> WeatherStateData.PATCHY_LIGHT_DRIZZLE
        WeatherState.LIGHT_DRIZZLE -> WeatherStateData.LIGHT_DRIZZLE
        WeatherState.FREEZING_DRIZZLE -> WeatherStateData.FREEZING_DRIZZLE
        WeatherState.HEAVY_FREEZING_DRIZZLE -> WeatherStateData.HEAVY_FREEZING_DRIZZLE
        WeatherState.PATCHY_LIGHT_RAIN -> WeatherStateData.PATCHY_LIGHT_RAIN
        WeatherState.LIGHT_RAIN -> WeatherStateData.LIGHT_RAIN
        WeatherState.MODERATE_RAIN_AT_TIMES -> WeatherStateData.MODERATE_RAIN_AT_TIMES
        WeatherState.MODERATE_RAIN -> WeatherStateData.MODERATE_RAIN
        WeatherState.HEAVY_RAIN_AT_TIMES -> WeatherStateData.HEAVY_RAIN_AT_TIMES
        WeatherState.HEAVY_RAIN -> WeatherStateData.HEAVY_RAIN
        WeatherState.LIGHT_FREEZING_RAIN -> WeatherStateData.LIGHT_FREEZING_RAIN
        WeatherState.MODERATE_OR_HEAVY_FREEZING_RAIN -> WeatherStateData.MODERATE_OR_HEAVY_FREEZING_RAIN
        WeatherState.LIGHT_SLEET -> WeatherStateData.LIGHT_SLEET
        WeatherState.MODERATE_OR_HEAVY_SLEET -> WeatherStateData.MODERATE_OR_HEAVY_SLEET
        WeatherState.PATCHY_LIGHT_SNOW -> WeatherStateData.PATCHY_LIGHT_SNOW
        WeatherState.LIGHT_SNOW -> WeatherStateData.LIGHT_SNOW
        WeatherState.PATCHY_MODERATE_SNOW -> WeatherStateData.PATCHY_MODERATE_SNOW
        WeatherState.MODERATE_SNOW -> WeatherStateData.MODERATE_SNOW
        WeatherState.PATCHY_HEAVY_SNOW -> WeatherStateData.PATCHY_HEAVY_SNOW
        WeatherState.HEAVY_SNOW -> WeatherStateData.HEAVY_SNOW
        WeatherState.ICE_PELLETS -> WeatherStateData.ICE_PELLETS
        WeatherState.LIGHT_RAIN_SHOWER -> WeatherStateData.LIGHT_RAIN_SHOWER
        WeatherState.MODERATE_OR_HEAVY_RAIN_SHOWER -> WeatherStateData.MODERATE_OR_HEAVY_RAIN_SHOWER
        WeatherState.TORRENTIAL_RAIN_SHOWER -> WeatherStateData.TORRENTIAL_RAIN_SHOWER
        WeatherState.LIGHT_SLEET_SHOWERS -> WeatherStateData.LIGHT_SLEET_SHOWERS
        // The shower branches still map each constant to the same-named one. They must match the
        // corresponding branches in toModel, or a round trip would return a different condition.
        WeatherState.MODERATE_OR_HEAVY_SLEET_SHOWERS -> {
            WeatherStateData.MODERATE_OR_HEAVY_SLEET_SHOWERS
        }
        WeatherState.LIGHT_SNOW_SHOWERS -> WeatherStateData.LIGHT_SNOW_SHOWERS
        WeatherState.MODERATE_OR_HEAVY_SNOW_SHOWERS -> {
            WeatherStateData.MODERATE_OR_HEAVY_SNOW_SHOWERS
        }
        WeatherState.LIGHT_SHOWERS_OF_ICE_PELLETS -> {
            WeatherStateData.LIGHT_SHOWERS_OF_ICE_PELLETS
        }
        WeatherState.MODERATE_OR_HEAVY_SHOWERS_OF_ICE_PELLETS -> {
            WeatherStateData.MODERATE_OR_HEAVY_SHOWERS_OF_ICE_PELLETS
        }
        // Each thunder-area condition maps to its own counterpart and stays distinct from
        // THUNDERY_OUTBREAKS_NEARBY. No two source constants share a target anywhere in this when,
        // which is what keeps the mapping reversible.
        WeatherState.PATCHY_LIGHT_RAIN_IN_AREA_WITH_THUNDER -> {
            WeatherStateData.PATCHY_LIGHT_RAIN_IN_AREA_WITH_THUNDER
        }
        WeatherState.MODERATE_OR_HEAVY_RAIN_IN_AREA_WITH_THUNDER -> {
            WeatherStateData.MODERATE_OR_HEAVY_RAIN_IN_AREA_WITH_THUNDER
        }
        WeatherState.PATCHY_LIGHT_SNOW_IN_AREA_WITH_THUNDER -> {
            WeatherStateData.PATCHY_LIGHT_SNOW_IN_AREA_WITH_THUNDER
        }
        WeatherState.MODERATE_OR_HEAVY_SNOW_IN_AREA_WITH_THUNDER -> {
            WeatherStateData.MODERATE_OR_HEAVY_SNOW_IN_AREA_WITH_THUNDER
        }
    }
}

/**
 * Inverse of toDbModel: returns the WeatherState constant with the receiver's name. For example,
 * WeatherStateData.HEAVY_RAIN gives WeatherState.HEAVY_RAIN, which toDbModel turns back into
 * WeatherStateData.HEAVY_RAIN.
 */
internal fun WeatherStateData.toModel(): WeatherState {
    // This when is exhaustive over WeatherStateData with no fallback, so no value is silently
    // turned into a default condition. A new WeatherStateData constant fails compilation here
    // until it is given its WeatherState counterpart. The matching branch must also be added to
    // toDbModel to keep the round trip intact.
    return when (this) {
        WeatherStateData.SUNNY -> WeatherState.SUNNY
        WeatherStateData.PARTLY_CLOUDY -> WeatherState.PARTLY_CLOUDY
        WeatherStateData.CLOUDY -> WeatherState.CLOUDY
        WeatherStateData.OVERCAST -> WeatherState.OVERCAST
        WeatherStateData.MIST -> WeatherState.MIST
        WeatherStateData.PATCHY_RAIN_NEARBY -> WeatherState.PATCHY_RAIN_NEARBY
        WeatherStateData.PATCHY_SNOW_NEARBY -> WeatherState.PATCHY_SNOW_NEARBY
        WeatherStateData.PATCHY_SLEET_NEARBY -> WeatherState.PATCHY_SLEET_NEARBY
        // Braced only to wrap the long name; the value is the same as a single-line branch would
        // give.
        WeatherStateData.PATCHY_FREEZING_DRIZZLE_NEARBY -> {
            WeatherState.PATCHY_FREEZING_DRIZZLE_NEARBY
        }
        WeatherStateData.THUNDERY_OUTBREAKS_NEARBY -> WeatherState.THUNDERY_OUTBREAKS_NEARBY
        WeatherStateData.BLOWING_SNOW -> WeatherState.BLOWING_SNOW
        WeatherStateData.BLIZZARD -> WeatherState.BLIZZARD
        WeatherStateData.FOG -> WeatherState.FOG
        WeatherStateData.FREEZING_FOG -> WeatherState.FREEZING_FOG
        WeatherStateData.PATCHY_LIGHT_DRIZZLE -> WeatherState.PATCHY_LIGHT_DRIZZLE
        WeatherStateData.LIGHT_DRIZZLE -> WeatherState.LIGHT_DRIZZLE
        WeatherStateData.FREEZING_DRIZZLE -> WeatherState.FREEZING_DRIZZLE
        WeatherStateData.HEAVY_FREEZING_DRIZZLE -> WeatherState.HEAVY_FREEZING_DRIZZLE
        WeatherStateData.PATCHY_LIGHT_RAIN -> WeatherState.PATCHY_LIGHT_RAIN
        WeatherStateData.LIGHT_RAIN -> WeatherState.LIGHT_RAIN
        WeatherStateData.MODERATE_RAIN_AT_TIMES -> WeatherState.MODERATE_RAIN_AT_TIMES
        WeatherStateData.MODERATE_RAIN -> WeatherState.MODERATE_RAIN
        WeatherStateData.HEAVY_RAIN_AT_TIMES -> WeatherState.HEAVY_RAIN_AT_TIMES
        WeatherStateData.HEAVY_RAIN -> WeatherState.HEAVY_RAIN
        WeatherStateData.LIGHT_FREEZING_RAIN -> WeatherState.LIGHT_FREEZING_RAIN
        WeatherStateData.MODERATE_OR_HEAVY_FREEZING_RAIN -> WeatherState.MODERATE_OR_HEAVY_FREEZING_RAIN
        WeatherStateData.LIGHT_SLEET -> WeatherState.LIGHT_SLEET
        WeatherStateData.MODERATE_OR_HEAVY_SLEET -> WeatherState.MODERATE_OR_HEAVY_SLEET
        WeatherStateData.PATCHY_LIGHT_SNOW -> WeatherState.PATCHY_LIGHT_SNOW
        WeatherStateData.LIGHT_SNOW -> WeatherState.LIGHT_SNOW
        WeatherStateData.PATCHY_MODERATE_SNOW -> WeatherState.PATCHY_MODERATE_SNOW
        WeatherStateData.MODERATE_SNOW -> WeatherState.MODERATE_SNOW
        WeatherStateData.PATCHY_HEAVY_SNOW -> WeatherState.PATCHY_HEAVY_SNOW
        WeatherStateData.HEAVY_SNOW -> WeatherState.HEAVY_SNOW
        WeatherStateData.ICE_PELLETS -> WeatherState.ICE_PELLETS
        WeatherStateData.LIGHT_RAIN_SHOWER -> WeatherState.LIGHT_RAIN_SHOWER
        WeatherStateData.MODERATE_OR_HEAVY_RAIN_SHOWER -> WeatherState.MODERATE_OR_HEAVY_RAIN_SHOWER
        WeatherStateData.TORRENTIAL_RAIN_SHOWER -> WeatherState.TORRENTIAL_RAIN_SHOWER
        WeatherStateData.LIGHT_SLEET_SHOWERS -> WeatherState.LIGHT_SLEET_SHOWERS
        // A branch edited on one side only breaks the mirror between the two functions. Change the
        // matching branch of toDbModel in the same edit.
        WeatherStateData.MODERATE_OR_HEAVY_SLEET_SHOWERS -> {
            WeatherState.MODERATE_OR_HEAVY_SLEET_SHOWERS
        }
        WeatherStateData.LIGHT_SNOW_SHOWERS -> WeatherState.LIGHT_SNOW_SHOWERS
        WeatherStateData.MODERATE_OR_HEAVY_SNOW_SHOWERS -> {
            WeatherState.MODERATE_OR_HEAVY_SNOW_SHOWERS
        }
        WeatherStateData.LIGHT_SHOWERS_OF_ICE_PELLETS -> {
            WeatherState.LIGHT_SHOWERS_OF_ICE_PELLETS
        }
        WeatherStateData.MODERATE_OR_HEAVY_SHOWERS_OF_ICE_PELLETS -> {
            WeatherState.MODERATE_OR_HEAVY_SHOWERS_OF_ICE_PELLETS
        }
        WeatherStateData.PATCHY_LIGHT_RAIN_IN_AREA_WITH_THUNDER -> {
            WeatherState.PATCHY_LIGHT_RAIN_IN_AREA_WITH_THUNDER
        }
        WeatherStateData.MODERATE_OR_HEAVY_RAIN_IN_AREA_WITH_THUNDER -> {
            WeatherState.MODERATE_OR_HEAVY_RAIN_IN_AREA_WITH_THUNDER
        }
        WeatherStateData.PATCHY_LIGHT_SNOW_IN_AREA_WITH_THUNDER -> {
            WeatherState.PATCHY_LIGHT_SNOW_IN_AREA_WITH_THUNDER
        }
        // Together with the branches above it, this one covers every WeatherStateData constant,
        // which is what lets the when compile without an else.
        WeatherStateData.MODERATE_OR_HEAVY_SNOW_IN_AREA_WITH_THUNDER -> {
            WeatherState.MODERATE_OR_HEAVY_SNOW_IN_AREA_WITH_THUNDER
        }
    }
}
