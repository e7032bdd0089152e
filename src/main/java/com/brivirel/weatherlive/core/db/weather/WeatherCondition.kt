/*
 * Maps numeric condition ids from weather records to named conditions. fromStateId binary-searches
 * the entries and falls back to SUNNY for unknown ids.
 */
package com.brivirel.weatherlive.core.db.weather

/**
 * Entries must stay declared in ascending stateId order, because fromStateId's binary search
 * depends on it; an out-of-order entry could become unreachable.
 */
enum class WeatherCondition(val stateId: Int) {
    SUNNY(113),
    PARTLY_CLOUDY(116),
    CLOUDY(119),
    OVERCAST(122),
    MIST(143),
    PATCHY_RAIN_NEARBY(176),
    PATCHY_SNOW_NEARBY(179),
    PATCHY_SLEET_NEARBY(182),
    PATCHY_FREEZING_DRIZZLE_NEARBY(185),
    THUNDERY_OUTBREAKS_NEARBY(200),
    BLOWING_SNOW(227),
    BLIZZARD(230),
    FOG(248),
    FREEZING_FOG(260),
    PATCHY_LIGHT_DRIZZLE(263),
    LIGHT_DRIZZLE(266),
    FREEZING_DRIZZLE(281),
    HEAVY_FREEZING_DRIZZLE(284),
    PATCHY_LIGHT_RAIN(293),
    LIGHT_RAIN(296),
    MODERATE_RAIN_AT_TIMES(299),
    MODERATE_RAIN(302),
    HEAVY_RAIN_AT_TIMES(305),
    HEAVY_RAIN(308),
    LIGHT_FREEZING_RAIN(311),
    MODERATE_OR_HEAVY_FREEZING_RAIN(314),
    LIGHT_SLEET(317),
    MODERATE_OR_HEAVY_SLEET(320),
    PATCHY_LIGHT_SNOW(323),
    LIGHT_SNOW(326),
    PATCHY_MODERATE_SNOW(329),
    MODERATE_SNOW(332),
    PATCHY_HEAVY_SNOW(335),
    HEAVY_SNOW(338),
    ICE_PELLETS(350),
    LIGHT_RAIN_SHOWER(353),
    MODERATE_OR_HEAVY_RAIN_SHOWER(356),
    TORRENTIAL_RAIN_SHOWER(359),
    LIGHT_SLEET_SHOWERS(362),
    MODERATE_OR_HEAVY_SLEET_SHOWERS(365),
    LIGHT_SNOW_SHOWERS(368),
    MODERATE_OR_HEAVY_SNOW_SHOWERS(371),
    LIGHT_SHOWERS_OF_ICE_PELLETS(374),
    MODERATE_OR_HEAVY_SHOWERS_OF_ICE_PELLETS(377),
    PATCHY_LIGHT_RAIN_IN_AREA_WITH_THUNDER(386),
    MODERATE_OR_HEAVY_RAIN_IN_AREA_WITH_THUNDER(389),
    PATCHY_LIGHT_SNOW_IN_AREA_WITH_THUNDER(392),
    MODERATE_OR_HEAVY_SNOW_IN_AREA_WITH_THUNDER(395);

    companion object {
        fun fromStateId(stateId: Int): WeatherCondition {
            var l = 0
            var r = values().size - 1
            while (l <= r) {
                // The unsigned shift keeps the midpoint non-negative even if l + r overflows Int.
                // For 296 over the 48 entries it probes indices 23 (308), 11 (230), 17 (284), 20
                // (299) and 18 (293), then index 19 returns LIGHT_RAIN.
                val m = (l + r).ushr(1)
                val key = values()[m]

                when {
                    stateId == key.stateId -> return key
                    stateId > key.stateId -> l = m + 1
                    stateId < key.stateId -> r = m - 1
                }
            }

            // Any id not listed, such as 100 or 114, ends here and maps to SUNNY rather than
            // failing.
            return SUNNY
        }
    }
}
