package com.brivirel.weatherlive.core.repository.base.model

/**
 * The sixteen compass points a wind blows from, clockwise from north.
 */
enum class WindDirection {
    NORTH,
    NORTH_NORTHEAST,
    NORTHEAST,
    EAST_NORTHEAST,
    EAST,
    EAST_SOUTHEAST,
    SOUTHEAST,
    SOUTH_SOUTHEAST,
    SOUTH,
    SOUTH_SOUTHWEST,
    SOUTHWEST,
    WEST_SOUTHWEST,
    WEST,
    WEST_NORTHWEST,
    NORTHWEST,
    NORTH_NORTHWEST;

    companion object {
        /**
         * The compass point nearest to a direction in degrees; each point covers 22.5 degrees
         * centred on it, so 350 and 10 are both NORTH.
         */
        operator fun invoke(degree: Double): WindDirection {
            val normalized = (degree % 360 + 360) % 360
            return entries[((normalized / 22.5) + 0.5).toInt() % entries.size]
        }
    }
}
