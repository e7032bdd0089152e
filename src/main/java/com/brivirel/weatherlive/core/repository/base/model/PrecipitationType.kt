/*
 * Classifies weather into coarse precipitation categories and filters those categories by
 * temperature. valueOfWeatherState collapses each detailed WeatherState into one
 * PrecipitationType. getSuitableTypes returns one of three fixed arrays, so a caller can check
 * whether a mapped category fits the current temperature. The two functions share no state and can
 * be called in any order.
 */
package com.brivirel.weatherlive.core.repository.base.model

enum class PrecipitationType {
	NOTHING, FOG, DRIZZLE, RAIN, SHOWER, HAIL, SNOW, HEAVY_SNOW, THUNDERSTORM;

	companion object {

        /**
         * Used at 10 and above; it leaves out SNOW and HEAVY_SNOW.
         */
        private val HIGH = arrayOf(
                NOTHING,
                FOG,
                DRIZZLE,
                RAIN,
                SHOWER,
                HAIL,
                THUNDERSTORM
        )
        /**
         * Used at -10 and below; only NOTHING, FOG, the two snow types and THUNDERSTORM remain.
         */
        private val LOW = arrayOf(
                NOTHING,
                FOG,
                SNOW,
                HEAVY_SNOW,
                THUNDERSTORM
        )
        /**
         * Every constant, in declaration order, for temperatures strictly between -10 and 10.
         */
        private val MEDIUM = arrayOf(
                NOTHING,
                FOG,
                DRIZZLE,
                RAIN,
                SHOWER,
                HAIL,
                SNOW,
                HEAVY_SNOW,
                THUNDERSTORM
        )


		/**
		 * This when is used as an expression and has no else, so it must cover every WeatherState.
		 * Adding a WeatherState constant fails to compile until it gets a branch here. Sleet is
		 * split by intensity: LIGHT_SLEET becomes RAIN, while MODERATE_OR_HEAVY_SLEET becomes
		 * SNOW.
		 */
		fun valueOfWeatherState(weatherState: WeatherState) = when (weatherState) {

			WeatherState.SUNNY,
			WeatherState.PARTLY_CLOUDY,
			WeatherState.CLOUDY,
			WeatherState.OVERCAST,
			WeatherState.MIST -> NOTHING

			WeatherState.PATCHY_LIGHT_DRIZZLE,
			WeatherState.LIGHT_DRIZZLE,
			WeatherState.FREEZING_DRIZZLE,
			WeatherState.HEAVY_FREEZING_DRIZZLE -> DRIZZLE

			WeatherState.PATCHY_RAIN_NEARBY,
			WeatherState.PATCHY_SLEET_NEARBY,
			WeatherState.PATCHY_LIGHT_RAIN,
			WeatherState.LIGHT_RAIN,
			WeatherState.MODERATE_RAIN_AT_TIMES,
			WeatherState.MODERATE_RAIN,
			WeatherState.HEAVY_RAIN_AT_TIMES,
			WeatherState.HEAVY_RAIN,
			WeatherState.LIGHT_FREEZING_RAIN,
			WeatherState.MODERATE_OR_HEAVY_FREEZING_RAIN,
			WeatherState.LIGHT_SLEET,
			WeatherState.LIGHT_RAIN_SHOWER,
			WeatherState.LIGHT_SLEET_SHOWERS,
			WeatherState.MODERATE_OR_HEAVY_SLEET_SHOWERS -> RAIN

			WeatherState.MODERATE_OR_HEAVY_SLEET,
			WeatherState.PATCHY_LIGHT_SNOW,
			WeatherState.LIGHT_SNOW,
			WeatherState.PATCHY_MODERATE_SNOW,
			WeatherState.MODERATE_SNOW,
			WeatherState.LIGHT_SNOW_SHOWERS -> SNOW

			WeatherState.PATCHY_HEAVY_SNOW,
			WeatherState.HEAVY_SNOW,
			WeatherState.MODERATE_OR_HEAVY_SNOW_SHOWERS -> HEAVY_SNOW

			WeatherState.MODERATE_OR_HEAVY_RAIN_SHOWER,
			WeatherState.TORRENTIAL_RAIN_SHOWER -> SHOWER

			WeatherState.ICE_PELLETS,
			WeatherState.LIGHT_SHOWERS_OF_ICE_PELLETS,
			WeatherState.MODERATE_OR_HEAVY_SHOWERS_OF_ICE_PELLETS -> HAIL

			WeatherState.FOG,
			WeatherState.FREEZING_FOG -> FOG

			WeatherState.PATCHY_SNOW_NEARBY,
			WeatherState.BLOWING_SNOW,
			WeatherState.BLIZZARD -> SNOW

			WeatherState.PATCHY_FREEZING_DRIZZLE_NEARBY -> DRIZZLE

			WeatherState.THUNDERY_OUTBREAKS_NEARBY,
			WeatherState.MODERATE_OR_HEAVY_RAIN_IN_AREA_WITH_THUNDER,
			WeatherState.PATCHY_LIGHT_SNOW_IN_AREA_WITH_THUNDER,
			WeatherState.MODERATE_OR_HEAVY_SNOW_IN_AREA_WITH_THUNDER,
			WeatherState.PATCHY_LIGHT_RAIN_IN_AREA_WITH_THUNDER -> THUNDERSTORM
		}

        /**
         * Checks run top down and both bounds are inclusive, so 10.0 gives HIGH, -10.0 gives LOW
         * and 9.9 gives MEDIUM.
         */
        fun getSuitableTypes(temp: Double) = when {
            temp >= 10 -> {
                HIGH
            }
            temp <= -10 -> {
                LOW
            }
            else -> {
                MEDIUM
            }
        }
	}
}
