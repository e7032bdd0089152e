package com.brivirel.weatherlive.core.db.weather

/**
 * Constants must stay in ascending stateId order, because valueOfStateId binary-searches values()
 * in declaration order.
 */
enum class WeatherStateData(val stateId: Int) {
    /**
     * Sunny, specifically Clear
     */
    SUNNY(113),

    /**
     * Partly cloudy, or Patchy clouds
     */
    PARTLY_CLOUDY(116),

    /**
     * Cloudy, or Mostly cloudy
     */
    CLOUDY(119),

    /**
     * Overcast
     */
    OVERCAST(122),

    /**
     * Mist
     */
    MIST(143),

    /**
     * Patchy rain possible, or Patchy rain nearby
     */
    PATCHY_RAIN_NEARBY(176),

    /**
     * Patchy snow possible, or Patchy snow nearby
     */
    PATCHY_SNOW_NEARBY(179),

    /**
     * Patchy sleet possible, or Patchy sleet nearby
     */
    PATCHY_SLEET_NEARBY(182),

    /**
     * Patchy freezing drizzle possible, or Patchy freezing drizzle nearby
     */
    PATCHY_FREEZING_DRIZZLE_NEARBY(185),

    /**
     * Thundery outbreaks possible, or Thundery outbreaks nearby
     */
    THUNDERY_OUTBREAKS_NEARBY(200),

    /**
     * Blowing snow
     */
    BLOWING_SNOW(227),

    /**
     * Blizzard
     */
    BLIZZARD(230),

    /**
     * Fog
     */
    FOG(248),

    /**
     * Freezing fog
     */
    FREEZING_FOG(260),

    /**
     * Patchy light drizzle
     */
    PATCHY_LIGHT_DRIZZLE(263),

    /**
     * Light drizzle
     */
    LIGHT_DRIZZLE(266),

    /**
     * Freezing drizzle
     */
    FREEZING_DRIZZLE(281),

    /**
     * Heavy freezing drizzle
     */
    HEAVY_FREEZING_DRIZZLE(284),

    /**
     * Patchy light rain
     */
    PATCHY_LIGHT_RAIN(293),

    /**
     * Light rain
     */
    LIGHT_RAIN(296),

    /**
     * Moderate rain at times
     */
    MODERATE_RAIN_AT_TIMES(299),

    /**
     * Moderate rain
     */
    MODERATE_RAIN(302),

    /**
     * Heavy rain at times
     */
    HEAVY_RAIN_AT_TIMES(305),

    /**
     * Heavy rain
     */
    HEAVY_RAIN(308),

    /**
     * Light freezing rain
     */
    LIGHT_FREEZING_RAIN(311),

    /**
     * Moderate or heavy freezing rain
     */
    MODERATE_OR_HEAVY_FREEZING_RAIN(314),

    /**
     * Light sleet
     */
    LIGHT_SLEET(317),

    /**
     * Moderate or heavy sleet
     */
    MODERATE_OR_HEAVY_SLEET(320),

    /**
     * Patchy light snow
     */
    PATCHY_LIGHT_SNOW(323),

    /**
     * Light snow
     */
    LIGHT_SNOW(326),

    /**
     * Patchy moderate snow
     */
    PATCHY_MODERATE_SNOW(329),

    /**
     * Moderate snow
     */
    MODERATE_SNOW(332),

    /**
     * Patchy heavy snow
     */
    PATCHY_HEAVY_SNOW(335),

    /**
     * Heavy snow
     */
    HEAVY_SNOW(338),

    /**
     * Ice pellets
     */
    ICE_PELLETS(350),

    /**
     * Light rain shower
     */
    LIGHT_RAIN_SHOWER(353),

    /**
     * Moderate or heavy rain shower
     */
    MODERATE_OR_HEAVY_RAIN_SHOWER(356),

    /**
     * Torrential rain shower
     */
    TORRENTIAL_RAIN_SHOWER(359),

    /**
     * Light sleet showers
     */
    LIGHT_SLEET_SHOWERS(362),

    /**
     * Moderate or heavy sleet showers
     */
    MODERATE_OR_HEAVY_SLEET_SHOWERS(365),

    /**
     * Light snow showers
     */
    LIGHT_SNOW_SHOWERS(368),

    /**
     * Moderate or heavy snow showers
     */
    MODERATE_OR_HEAVY_SNOW_SHOWERS(371),

    /**
     * Light showers of ice pellets
     */
    LIGHT_SHOWERS_OF_ICE_PELLETS(374),

    /**
     * Moderate or heavy showers of ice pellets
     */
    MODERATE_OR_HEAVY_SHOWERS_OF_ICE_PELLETS(377),

    /**
     * Patchy light rain in area with thunder
     */
    PATCHY_LIGHT_RAIN_IN_AREA_WITH_THUNDER(386),

    /**
     * Moderate or heavy rain in area with thunder
     */
    MODERATE_OR_HEAVY_RAIN_IN_AREA_WITH_THUNDER(389),

    /**
     * Patchy light snow in area with thunder
     */
    PATCHY_LIGHT_SNOW_IN_AREA_WITH_THUNDER(392),

    /**
     * Moderate or heavy snow in area with thunder
     */
    MODERATE_OR_HEAVY_SNOW_IN_AREA_WITH_THUNDER(395);

    companion object {
        /**
         * An unknown id, such as 100, 150 or 400, returns SUNNY instead of failing.
         */
        fun valueOfStateId(stateId: Int): WeatherStateData =
            values().let {
                it.run {
                    var start = 0
                    var end = size - 1
                    while (start <= end) {
                        // ushr(1) halves the sum as unsigned, so the midpoint stays right even if
                        // start + end overflows Int. Example: looking up 119 across 48 entries
                        // probes index 23 (308), then 11 (230), then 5 (176), and then matches at
                        // index 2.
                        val index = (start + end).ushr(1)
                        when {
                            stateId == it[index].stateId -> return it[index]
                            // Moving past index on each step shrinks the range, so the loop always
                            // ends.
                            stateId > it[index].stateId -> start = index + 1
                            stateId < it[index].stateId -> end = index - 1
                        }
                    }
                    // This is reached only when the range empties without a match.
                    SUNNY
                }
            }
    }
}
