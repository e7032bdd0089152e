/*
 * Reduces each WeatherState to one of four cloud-cover levels. The single lookup is a when
 * expression with no else branch, so it compiles only while every WeatherState constant is listed
 * in some group. A constant added to WeatherState therefore breaks the build here until it is
 * placed.
 */
package com.brivirel.weatherlive.core.repository.base.model

enum class CloudsType {
    CLEAR,

    PARTLY_CLOUDY,

    CLOUDS,

    OVERCAST;

    companion object {
        /**
         * The mapping has no state, so the result depends only on the argument. For example,
         * LIGHT_RAIN gives OVERCAST while PATCHY_LIGHT_RAIN gives CLOUDS.
         */
        fun valueOfWeatherState(weatherState: WeatherState): CloudsType {
            return when (weatherState) {
                // MIST counts as clear sky here, grouped with SUNNY.
                WeatherState.SUNNY,
                WeatherState.MIST -> CLEAR
                WeatherState.PARTLY_CLOUDY -> PARTLY_CLOUDY
                // This group mixes cloudy, patchy rain and snow, sleet and FREEZING_FOG states.
                // FOG is in the OVERCAST group below, so the two fog states give different
                // results.
                WeatherState.CLOUDY,
                WeatherState.PATCHY_RAIN_NEARBY,
                WeatherState.FREEZING_FOG,
                WeatherState.PATCHY_LIGHT_RAIN,
                WeatherState.LIGHT_SLEET,
                WeatherState.MODERATE_OR_HEAVY_SLEET,
                WeatherState.PATCHY_LIGHT_SNOW,
                WeatherState.LIGHT_SNOW,
                WeatherState.PATCHY_MODERATE_SNOW -> CLOUDS
                // All drizzle, shower and thunder states land here, along with the nearby snow and
                // sleet states. PATCHY_RAIN_NEARBY stays in CLOUDS.
                WeatherState.OVERCAST,
                WeatherState.PATCHY_SNOW_NEARBY,
                WeatherState.PATCHY_SLEET_NEARBY,
                WeatherState.PATCHY_FREEZING_DRIZZLE_NEARBY,
                WeatherState.THUNDERY_OUTBREAKS_NEARBY,
                WeatherState.BLOWING_SNOW,
                WeatherState.BLIZZARD,
                WeatherState.FOG,
                WeatherState.PATCHY_LIGHT_DRIZZLE,
                WeatherState.LIGHT_DRIZZLE,
                WeatherState.FREEZING_DRIZZLE,
                WeatherState.HEAVY_FREEZING_DRIZZLE,
                WeatherState.LIGHT_RAIN,
                WeatherState.MODERATE_RAIN_AT_TIMES,
                WeatherState.MODERATE_RAIN,
                WeatherState.HEAVY_RAIN_AT_TIMES,
                WeatherState.HEAVY_RAIN,
                WeatherState.LIGHT_FREEZING_RAIN,
                WeatherState.MODERATE_OR_HEAVY_FREEZING_RAIN,
                WeatherState.MODERATE_SNOW,
                WeatherState.PATCHY_HEAVY_SNOW,
                WeatherState.HEAVY_SNOW,
                WeatherState.ICE_PELLETS,
                WeatherState.LIGHT_RAIN_SHOWER,
                WeatherState.MODERATE_OR_HEAVY_RAIN_SHOWER,
                WeatherState.TORRENTIAL_RAIN_SHOWER,
                WeatherState.LIGHT_SLEET_SHOWERS,
                WeatherState.MODERATE_OR_HEAVY_SLEET_SHOWERS,
                WeatherState.LIGHT_SNOW_SHOWERS,
                WeatherState.MODERATE_OR_HEAVY_SNOW_SHOWERS,
                WeatherState.LIGHT_SHOWERS_OF_ICE_PELLETS,
                WeatherState.MODERATE_OR_HEAVY_SHOWERS_OF_ICE_PELLETS,
                WeatherState.PATCHY_LIGHT_RAIN_IN_AREA_WITH_THUNDER,
                WeatherState.MODERATE_OR_HEAVY_RAIN_IN_AREA_WITH_THUNDER,
                WeatherState.PATCHY_LIGHT_SNOW_IN_AREA_WITH_THUNDER,
                WeatherState.MODERATE_OR_HEAVY_SNOW_IN_AREA_WITH_THUNDER -> OVERCAST
            }
        }
    }
}
